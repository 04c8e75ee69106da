package com.zendevia.gql

data class GqlMutation constructor(
    val parameters: List<GqlParameterType>,
) {
    /**
     * Left internal but published so inline public callers can reach the list; entries keep
     * insertion order.
     */
    @PublishedApi
    internal val fields: MutableList<GqlFieldWrapper> = mutableListOf()

    /**
     * Add a leaf field, with optional parameters.
     */
    fun field(
        name: String,
        parameters: List<GqlParameterType> = listOf(),
        createField: GqlField.() -> Unit = {},
    ): GqlField = GqlField(parameters)
        .also { field ->
            val newField = GqlFieldWrapper(name, field)
            // The wrapper holds the same field instance, so fields set by the lambda still appear
            // after the wrapper is built.
            createField(field)
            fields.add(newField)
        }

    /**
     * Add a field function that creates a sub field.
     */
    fun field(
        name: String,
        createField: GqlField.() -> Unit = {},
    ): GqlField = GqlField()
        .also { field ->
            val newField = GqlFieldWrapper(name, field)
            createField(field)
            fields.add(newField)
        }

    /**
     * Returns an empty string when there are no parameters, so no empty "()" is emitted after the
     * mutation name.
     */
    internal fun createMutationParameters(): String {
        return if (parameters.isEmpty()) {
            ""
        } else {
            "(${parameters.joinToString(", ") { it.toString() }})"
        }
    }

    /**
     * Add a fragment that should appear in the query.
     */
    fun fragment(name: String, fragment: GqlField) {
        val newField = GqlFieldWrapper(name, fragment)
        fields.add(newField)
    }


    /**
     * Use to include a GraphQL block only if the condition is true.
     */
    fun includeIf(condition: Boolean, include: GqlMutation.() -> Unit) {
        if (!condition) return
        include(this)
    }

    /**
     * Union fields together by marking every field as interchangeable.
     */
    fun union(gFragmentLambda: GqlMutation.() -> Unit) {
        gFragmentLambda(this)

        // Marks every field in the list, including fields added before this call, not only those
        // added by the lambda.
        fields.forEach { it.isInterchangeable = true }
    }
}
