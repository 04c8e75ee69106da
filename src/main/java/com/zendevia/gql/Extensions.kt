/*
 * Builds GraphQL request text from builder lambdas. gqlQuery and gqlMutation create a GqlQuery for
 * the query or mutation keyword, and gqlFragment creates a standalone GqlField. Each runs its
 * lambda on the new object and returns it. createMutations joins mutation wrappers into text, and
 * toParam picks a GqlParameterType variant from the value's reified type.
 */
package com.zendevia.gql

private const val QUERY = "query"

private const val MUTATION = "mutation"

fun List<GqlMutationWrapper>.createMutations(): String {
    // An empty list returns "" at once, so a caller can embed the result without adding blank
    // content.
    if (isEmpty()) return ""
    return """
            ${this.joinToString("\n") { it.createMutation() }}
    """.trimIndent()
}

fun gqlQuery(gQueryLambda: GqlQuery.() -> Unit): GqlQuery {
    val query = GqlQuery(QUERY)
    gQueryLambda(query)
    return query
}

fun gqlMutation(gMutationLambda: GqlQuery.() -> Unit): GqlQuery {
    val query = GqlQuery(MUTATION)
    gMutationLambda(query)
    return query
}

fun gqlFragment(gFragmentLambda: GqlField.() -> Unit): GqlField {
    val field = GqlField()
    gFragmentLambda(field)
    return field
}

fun gqlParamOf(vararg gqlParameterType: GqlParameterType) = gqlParameterType.toList()

/**
 * Concrete enum types do not equal Enum::class, so they reach the isEnum check in the else branch.
 * Any type not listed throws IllegalStateException.
 */
internal inline fun <reified B> String.toParam(that: B) =
    when (B::class) {
        String::class -> GqlParameterType.String(this, that as kotlin.String)
        Double::class -> GqlParameterType.Double(this, that as kotlin.Double)
        Float::class -> GqlParameterType.Float(this, that as kotlin.Float)
        Int::class -> GqlParameterType.Int(this, that as kotlin.Int)
        Boolean::class -> GqlParameterType.Boolean(this, that as kotlin.Boolean)
        List::class -> GqlParameterType.ListParam(this, that as kotlin.collections.List<*>)
        Enum::class -> GqlParameterType.String(this, that.toString())
        // Each map entry becomes a ListParam named by its key, and all of them are wrapped in one
        // MapParam.
        Map::class -> GqlParameterType.MapParam(this, (that as kotlin.collections.Map<kotlin.String, kotlin.collections.List<*>>).map {
            GqlParameterType.ListParam(it.key, it.value)
        })
        else -> {
            if (B::class.java.isEnum) {
                GqlParameterType.Enum(this, that as Enum<*>)
            } else throw IllegalStateException("${B::class.java} is not supported by GqlDSL yet.")
        }
    }
