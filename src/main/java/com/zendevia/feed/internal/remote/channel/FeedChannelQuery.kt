/*
 * Builds the selection for a "feed" mutation from a feed id, then says which fields to read for
 * each result type. invoke takes a GqlQuery and hands it the id argument and a builder lambda.
 * That lambda branches on the result's type name. For "ActiveFeed" it nests an "items" field with
 * a "paginate" call that takes the first and after arguments. Every reusable fragment (pageInfo,
 * edges, error) comes from request. Each argument is converted by a when over a fixed Java class,
 * so that class decides the branch, not the runtime value.
 */
package com.zendevia.feed.internal.remote.channel

import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlQuery
import com.zendevia.gql.gqlParamOf
import kotlin.jvm.internal.Lambda

/**
 * Lambda(1) together with Function1 lets an instance be passed wherever a one-argument builder of
 * GqlQuery is expected. feedId, first and after become mutation arguments, and request supplies
 * the fragments.
 */
internal class FeedChannelQuery(
    val feedId: String?,
    val request: ChannelFeedSource,
    val first: Int,
    val after: String
) :
    Lambda(1), Function1<GqlQuery, Unit> {
    /**
     * All arguments and fragments come from the constructor properties, which are read at the
     * moment invoke runs.
     */
    override fun invoke(gqlQuery: GqlQuery) {
        // The second argument is the list built by gqlParamOf, and the third is the lambda that
        // selects fields from the mutation's result.
        gqlQuery.mutation(
            "feed",
            gqlParamOf(
                {
                    // The id is wrapped in a zero-argument lambda and read through invoke() inside
                    // run, so feedId is read only inside the branch that is taken.
                    feedId
                }.run {
                    // The selector is fixed to String::class.java, so the String branch is taken
                    // and feedId becomes GqlParameterType.String("id", feedId). The other branches
                    // map Double, Float, Int, Boolean, List, enum and Map classes to their
                    // parameter kinds in the same way.
                    when (val genericType =
                        String::class.java) {
                        String::class.java -> {
                            GqlParameterType.String("id", invoke() as String)
                        }

                        Double::class.java, Double::class.javaObjectType -> {
                            GqlParameterType.Double("id", invoke() as Double)
                        }

                        Float::class.java, Float::class.javaObjectType -> {
                            GqlParameterType.Float("id", invoke() as Float)
                        }

                        Int::class.java, Int::class.javaObjectType -> {
                            GqlParameterType.Int("id", invoke() as Int)
                        }

                        Boolean::class.java, Boolean::class.javaObjectType -> {
                            GqlParameterType.Boolean("id", invoke() as Boolean)
                        }

                        List::class.java -> {
                            GqlParameterType.ListParam("id", invoke() as List<*>)
                        }

                        // Enum::class.java is the class of java.lang.Enum itself, so this branch
                        // sends the value's toString() as a string. A concrete enum class is a
                        // different Class object and reaches the isEnum check below instead.
                        Enum::class.java -> {
                            GqlParameterType.String("id", invoke().toString())
                        }

                        else -> if (genericType.isEnum) {
                            // A concrete enum class becomes an Enum parameter. A Map selector is
                            // handled next, and any other class ends in error(), which throws
                            // IllegalStateException with the text from
                            // GqlTypeErrors.unsupportedMessage.
                            GqlParameterType.Enum("id", invoke() as Enum<*>)
                        } else if (genericType == Map::class.java) {
                            // Each map entry becomes its own ListParam named by the entry's key,
                            // and all of them are wrapped in one MapParam named "id". For example,
                            // {"a": [1, 2]} yields MapParam("id", [ListParam("a", [1, 2])]).
                            GqlParameterType.MapParam(
                                "id",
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
            {
                // The "on" map pairs each result type name with the selection to read when the
                // result has that type. Four names are listed: ActiveFeed, FeedNotFoundError,
                // UnexpectedError and UnrecognisedError.
                it.map(
                    "on",
                    mapOf(
                        "ActiveFeed" to {
                            // Inside items, paginate is a nested call whose arguments are first
                            // and after, and whose result is again split by type name.
                            it.field("items") {
                                it.mutation(
                                    "paginate",
                                    gqlParamOf(
                                        {
                                            first
                                        }.run {
                                            // The selector is Int::class.javaObjectType
                                            // (java.lang.Integer), which matches the Int branch,
                                            // so first = 20 becomes GqlParameterType.Int("first",
                                            // 20).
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
                                        },
                                        {
                                            after
                                        }.run {
                                            // after takes the String branch, so after = "x9"
                                            // becomes GqlParameterType.String("after", "x9").
                                            // gqlParamOf receives first before after.
                                            when (val genericType =
                                                String::class.java) {
                                                String::class.java -> {
                                                    GqlParameterType.String("after", invoke() as String)
                                                }

                                                Double::class.java, Double::class.javaObjectType -> {
                                                    GqlParameterType.Double("after", invoke() as Double)
                                                }

                                                Float::class.java, Float::class.javaObjectType -> {
                                                    GqlParameterType.Float("after", invoke() as Float)
                                                }

                                                Int::class.java, Int::class.javaObjectType -> {
                                                    GqlParameterType.Int("after", invoke() as Int)
                                                }

                                                Boolean::class.java, Boolean::class.javaObjectType -> {
                                                    GqlParameterType.Boolean("after", invoke() as Boolean)
                                                }

                                                List::class.java -> {
                                                    GqlParameterType.ListParam("after", invoke() as List<*>)
                                                }

                                                Enum::class.java -> {
                                                    GqlParameterType.String("after", invoke().toString())
                                                }

                                                else -> if (genericType.isEnum) {
                                                    GqlParameterType.Enum("after", invoke() as Enum<*>)
                                                } else if (genericType == Map::class.java) {
                                                    GqlParameterType.MapParam(
                                                        "after",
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
                                    ), {
                                        // For paginate's result, ComponentConnection reads the
                                        // pageInfo and edges fragments and LimitInterval reads
                                        // only message. Both error types reuse request.error.
                                        it.map(
                                            "on",
                                            mapOf(
                                                "ComponentConnection" to {
                                                    // Both fragments come from request, so the
                                                    // ChannelFeedSource passed in decides the shape of
                                                    // each page, not this class.
                                                    it.fragment("pageInfo", request.pageInfo)
                                                    it.fragment("edges", request.edges)
                                                },
                                                "LimitInterval" to {
                                                    it.field("message")
                                                },
                                                "UnexpectedError" to {
                                                    it.fragment("Error", request.error)
                                                },
                                                "UnrecognisedError" to {
                                                    it.fragment("Error", request.error)
                                                },
                                            )
                                        )
                                    }
                                )
                            }
                            // This Error fragment sits inside ActiveFeed after the items field, so
                            // an ActiveFeed result reads both the paginated items and the fields
                            // of request.error.
                            it.fragment("Error", request.error)
                        },
                        "FeedNotFoundError" to {
                            // FeedNotFoundError reads only its message. No fragment from request
                            // is used for it.
                            it.field("message")
                        },
                        "UnexpectedError" to {
                            // UnexpectedError and UnrecognisedError both take the same
                            // request.error fragment under the name "Error", both here and in the
                            // paginate result.
                            it.fragment("Error", request.error)
                        },
                        "UnrecognisedError" to {
                            it.fragment("Error", request.error)
                        },
                    )
                )
            }
        )
    }
}
