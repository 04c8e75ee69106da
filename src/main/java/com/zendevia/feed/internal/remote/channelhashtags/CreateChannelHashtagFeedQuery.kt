/*
 * Builds a "createChannelHashtagFeed" mutation from a ChannelHashtagFeedSource and a count named
 * first. invoke turns three values into string parameters: channelId, firstVideoId and
 * hashtagFilterExpression. It then passes the result selection to UnionMutation. That class
 * forwards first and query unchanged through FeedUnion, ItemsConnectionField and
 * ItemsConnectionFragments. Along that path, query supplies the pageInfo, edges and error
 * fragments, and first becomes the argument of itemsConnection. Unlike FeedChannelQuery, the
 * result selection is split into named classes rather than nested lambdas.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.feed.internal.remote.channel.GqlTypeErrors
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf
import kotlin.jvm.internal.Lambda

/**
 * first is not a mutation argument here and is only carried down to ItemsConnectionField. query
 * supplies both the channelId and hashtagFilterExpression arguments and every fragment.
 */
internal class CreateChannelHashtagFeedQuery(
    val first: Int,
    val query: ChannelHashtagFeedSource,
) : Lambda<Unit>(1), Function1<GqlQuery, Unit> {
    /**
     * gqlQuery is the query builder. This adds the mutation to it and then selects the result
     * through UnionMutation.
     */
    override fun invoke(gqlQuery: GqlQuery) {
        // The arguments go into gqlParamOf in the order channelId, firstVideoId,
        // hashtagFilterExpression. The last argument of mutation is a new UnionMutation built from
        // the same first and query.
        gqlQuery.mutation(
            "createChannelHashtagFeed",
            gqlParamOf(
                {
                    // query.channelId is read only inside the branch that is taken, where it is
                    // cast to String.
                    query.channelId
                }.run {
                    // The fixed String::class.java selector picks the String branch, so a
                    // channelId of "c1" becomes GqlParameterType.String("channelId", "c1"). The
                    // remaining branches handle other Java classes the same way as in
                    // FeedChannelQuery.
                    when (val genericType =
                        String::class.java) {
                        String::class.java -> {
                            GqlParameterType.String("channelId", invoke() as String)
                        }

                        Double::class.java, Double::class.javaObjectType -> {
                            GqlParameterType.Double("channelId", invoke() as Double)
                        }

                        Float::class.java, Float::class.javaObjectType -> {
                            GqlParameterType.Float("channelId", invoke() as Float)
                        }

                        Int::class.java, Int::class.javaObjectType -> {
                            GqlParameterType.Int("channelId", invoke() as Int)
                        }

                        Boolean::class.java, Boolean::class.javaObjectType -> {
                            GqlParameterType.Boolean("channelId", invoke() as Boolean)
                        }

                        List::class.java -> {
                            GqlParameterType.ListParam("channelId", invoke() as List<*>)
                        }

                        // Enum::class.java matches only java.lang.Enum itself, which produces a
                        // String parameter from toString(). A concrete enum class falls through to
                        // the isEnum check.
                        Enum::class.java -> {
                            GqlParameterType.String("channelId", invoke().toString())
                        }

                        else -> if (genericType.isEnum) {
                            GqlParameterType.Enum("channelId", invoke() as Enum<*>)
                        } else if (genericType == Map::class.java) {
                            // Each map entry becomes a ListParam keyed by the entry's key inside
                            // one MapParam named "channelId". For example, {"k": [1]} yields
                            // MapParam("channelId", [ListParam("k", [1])]).
                            GqlParameterType.MapParam(
                                "channelId",
                                (invoke() as Map<String, List<*>>).map {
                                    GqlParameterType.ListParam(it.key, it.value)
                                })
                        } else error(
                            GqlTypeErrors.unsupportedMessage(
                                genericType, " is not supported by GqlDSL yet."
                            )
                        )
                    }
                },
                {
                    ""
                }.run {
                    // firstVideoId takes the literal constant from the lambda just above rather
                    // than a value from query. Like the other two arguments, it goes through the
                    // String branch.
                    when (val genericType =
                        String::class.java) {
                        String::class.java -> {
                            GqlParameterType.String("firstVideoId", invoke() as String)
                        }

                        Double::class.java, Double::class.javaObjectType -> {
                            GqlParameterType.Double("firstVideoId", invoke() as Double)
                        }

                        Float::class.java, Float::class.javaObjectType -> {
                            GqlParameterType.Float("firstVideoId", invoke() as Float)
                        }

                        Int::class.java, Int::class.javaObjectType -> {
                            GqlParameterType.Int("firstVideoId", invoke() as Int)
                        }

                        Boolean::class.java, Boolean::class.javaObjectType -> {
                            GqlParameterType.Boolean("firstVideoId", invoke() as Boolean)
                        }

                        List::class.java -> {
                            GqlParameterType.ListParam("firstVideoId", invoke() as List<*>)
                        }

                        Enum::class.java -> {
                            GqlParameterType.String("firstVideoId", invoke().toString())
                        }

                        else -> if (genericType.isEnum) {
                            // Any class that is neither an enum nor Map ends in error(), which
                            // throws IllegalStateException with the message from
                            // GqlTypeErrors.unsupportedMessage.
                            GqlParameterType.Enum("firstVideoId", invoke() as Enum<*>)
                        } else if (genericType == Map::class.java) {
                            GqlParameterType.MapParam(
                                "firstVideoId",
                                (invoke() as Map<String, List<*>>).map {
                                    GqlParameterType.ListParam(it.key, it.value)
                                })
                        } else error(
                            GqlTypeErrors.unsupportedMessage(
                                genericType, " is not supported by GqlDSL yet."
                            )
                        )
                    }
                },
                {
                    // hashtagFilterExpression comes from query and is read only when its branch
                    // runs.
                    query.hashtagFilterExpression
                }.run {
                    // The String selector again wins, so the expression is sent as
                    // GqlParameterType.String("hashtagFilterExpression", value).
                    when (val genericType =
                        String::class.java) {
                        String::class.java -> {
                            GqlParameterType.String("hashtagFilterExpression", invoke() as String)
                        }

                        Double::class.java, Double::class.javaObjectType -> {
                            GqlParameterType.Double("hashtagFilterExpression", invoke() as Double)
                        }

                        Float::class.java, Float::class.javaObjectType -> {
                            GqlParameterType.Float("hashtagFilterExpression", invoke() as Float)
                        }

                        Int::class.java, Int::class.javaObjectType -> {
                            GqlParameterType.Int("hashtagFilterExpression", invoke() as Int)
                        }

                        Boolean::class.java, Boolean::class.javaObjectType -> {
                            GqlParameterType.Boolean("hashtagFilterExpression", invoke() as Boolean)
                        }

                        List::class.java -> {
                            GqlParameterType.ListParam("hashtagFilterExpression", invoke() as List<*>)
                        }

                        Enum::class.java -> {
                            GqlParameterType.String("hashtagFilterExpression", invoke().toString())
                        }

                        else -> if (genericType.isEnum) {
                            GqlParameterType.Enum("hashtagFilterExpression", invoke() as Enum<*>)
                        } else if (genericType == Map::class.java) {
                            GqlParameterType.MapParam(
                                "hashtagFilterExpression",
                                (invoke() as Map<String, List<*>>).map {
                                    GqlParameterType.ListParam(it.key, it.value)
                                })
                        } else error(
                            GqlTypeErrors.unsupportedMessage(
                                genericType, " is not supported by GqlDSL yet."
                            )
                        )
                    }
                }
            ),
            UnionMutation(first, query)
        )
    }
}
