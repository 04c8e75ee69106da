/*
 * Renders a named mutation block: the name, any parenthesized parameters, an optional __typename
 * line, then each field's query string on its own line.
 */
package com.zendevia.gql

data class GqlMutationWrapper internal constructor(val name: String, val gqlMutation: GqlMutation, var isInterchangeable: Boolean = false) {
    internal fun createMutation(): String {
        val interchangeable = if (isInterchangeable) "__typename " else ""
        // An empty name yields an empty string, even when fields exist.
        if (name.isEmpty()) return ""
        return """
            $name${gqlMutation.createMutationParameters()} {
                $interchangeable
                ${gqlMutation.fields.joinToString("\n") { it.createQueryString() }}
            }
        """.trimIndent()
    }
}
