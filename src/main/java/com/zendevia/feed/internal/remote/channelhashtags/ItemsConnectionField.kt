/*
 * Describes the fields read from a Feed result: its id, and an itemsConnection call whose only
 * argument is first. The connection's own selection is delegated to ItemsConnectionFragments,
 * which takes query's pageInfo and edges fragments. first and query arrive unchanged from
 * CreateChannelHashtagFeedQuery through UnionMutation and FeedUnion.
 */
package com.zendevia.feed.internal.remote.channelhashtags

import com.zendevia.feed.internal.remote.channel.GqlTypeErrors
import com.zendevia.gql.GqlField
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf
import kotlin.jvm.internal.Lambda

/**
 * FeedUnion creates instances with the same first and query that CreateChannelHashtagFeedQuery
 * received.
 */
internal class ItemsConnectionField(
    val first: Int,
    val query: ChannelHashtagFeedSource,
) : Lambda<Unit>(1), Function1<GqlField, Unit> {
    override fun invoke(field: GqlField) {
        // id is selected on the Feed itself, before and outside the itemsConnection call.
        field.field("id")
        field.mutation(
            "itemsConnection",
            gqlParamOf(
                {
                    first
                }.run {
                    // Int::class.javaObjectType matches the Int branch, so first = 10 becomes
                    // GqlParameterType.Int("first", 10). Classes matched by no branch end in
                    // error(), which throws IllegalStateException.
                    when (val genericType =
                        Int::class.javaObjectType) {
                        String::class.java -> {
                            GqlParameterType.String("first", invoke() as String)
                        }

                        Double::class.java, Double::class.javaObjectType -> {
                            GqlParameterType.Double("first", invoke() as Double)
                        }

                        Float::class.java, Float::class.javaObjectType -> {
                            GqlParameterType.Float("first", invoke() as Float)
                        }

                        Int::class.java, Int::class.javaObjectType -> {
                            GqlParameterType.Int("first", invoke() as Int)
                        }

                        Boolean::class.java, Boolean::class.javaObjectType -> {
                            GqlParameterType.Boolean("first", invoke() as Boolean)
                        }

                        List::class.java -> {
                            GqlParameterType.ListParam("first", invoke() as List<*>)
                        }

                        Enum::class.java -> {
                            GqlParameterType.String("first", invoke().toString())
                        }

                        else -> if (genericType.isEnum) {
                            GqlParameterType.Enum("first", invoke() as Enum<*>)
                        } else if (genericType == Map::class.java) {
                            GqlParameterType.MapParam(
                                "first",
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
            ItemsConnectionFragments(query)
        )
    }
}
