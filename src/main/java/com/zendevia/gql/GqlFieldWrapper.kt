/*
 * Renders a named field and its subtree as GraphQL selection text. An interchangeable wrapper
 * becomes an inline fragment that also requests __typename.
 */
package com.zendevia.gql

data class GqlFieldWrapper(
    val name: String,
    val field: GqlField,
    var isInterchangeable: Boolean = false
) {

    private companion object {

        const val INTERCHANGEABLE_PREFIX = "... on "
    }

    internal fun createQueryString(): String {
        val typeName = if (isInterchangeable) "__typename " else ""
        val interchangeable = if (isInterchangeable) INTERCHANGEABLE_PREFIX else ""
        val parametersQueryString = field.createFieldParameters()
        val fieldQueryString = """
            $typeName
            ${field.fields.joinToString("\n") { it.createQueryString() }}
            ${field.mutations.createMutations()}
        """.trimIndent().trim()

        // An interchangeable wrapper always gets braces, because __typename makes this text
        // non-empty. A leaf gets none.
        val fields = if (fieldQueryString.isNotEmpty()) {
            """{ $fieldQueryString }"""
        } else ""
        return """
            $interchangeable$name$parametersQueryString $fields
        """.trimIndent()
    }
}
