package com.zendevia.gql

/**
 * Builds the selection text for one named GraphQL block. Mutations always come before fields in
 * the output.
 */
class GqlQuery(
    private val name: String,
) {
    var fields = mutableListOf<GqlFieldWrapper>()

    var mutations = mutableListOf<GqlMutationWrapper>()

    /**
     * Creates a new GraphQL field with the specified parameters.
     *
     * @param name The name of the field
     * @param parameters A list of GqlParameterType objects representing the field's parameters
     * @param createField A callback function that will be invoked with the newly created GqlField
     * @return The newly created GqlField
     */
    fun field(
        name: String,
        parameters: List<GqlParameterType> = emptyList(),
        createField: GqlField.() -> Unit = {},
    ): GqlField {
        // The same GqlField instance is wrapped and configured, so changes made in createField
        // appear in the wrapper.
        val field = GqlField(parameters)
        val wrapper = GqlFieldWrapper(name, field)
        createField(field)
        // Fields are emitted in the order they were added.
        fields.add(wrapper)
        return field
    }

    /**
     * Creates a new field with the specified name and an optional callback to configure the field.
     *
     * @param name The name of the field to create.
     * @param createField An optional callback function to configure the field.
     * @return The newly created field.
     */
    fun field(
        name: String,
        createField: GqlField.() -> Unit = {},
    ): GqlField {
        // Same as the overload above, but the field is created with GqlField's default parameters.
        val field = GqlField()
        val wrapper = GqlFieldWrapper(name, field)
        createField(field)
        fields.add(wrapper)
        return field
    }

    /**
     * Gives an empty string when there are no fields, so the block body keeps only the mutations.
     */
    private fun createFields() =
        (
            if (fields.isEmpty()) {
                ""
            } else {
                """
            ${fields.joinToString(separator = "\n") { it.createQueryString() }}
        """.trimIndent()
            }
        )

    /**
     * Adds a fragment to the query.
     *
     * @param name The name of the fragment
     * @param fragment The fragment GqlField.
     */
    fun fragment(
        name: String,
        fragment: GqlField,
    ) {
        // A fragment is stored as an ordinary field entry, so it keeps its insertion order among
        // the fields.
        fields.add(GqlFieldWrapper(name, fragment))
    }

    /**
     * Includes the [include] lambda only if the [condition] is met.
     *
     * @param condition the condition to check
     * @param include the lambda to include if the condition is met
     */
    fun includeIf(
        condition: Boolean,
        include: GqlQuery.() -> Unit,
    ) {
        if (!condition) return
        include(this)
    }

    /**
     * Every run of whitespace, including newlines, is collapsed to one space, so the result is a
     * single line.
     */
    fun makeQueryString(): String =
        """
            $name {
                ${mutations.createMutations()}
                ${createFields()}
            }
        """.trimIndent().replace("\\s+".toRegex(), " ")

    /**
     * This function is used to define a GraphQL mutation.
     *
     * @param name The name of the mutation.
     * @param parameters The parameters for the mutation. Default is an empty list.
     * @param funcDefinition The function that defines the mutation.
     */
    fun mutation(
        name: String,
        parameters: List<GqlParameterType> = emptyList(),
        funcDefinition: GqlMutation.() -> Unit,
    ) {
        // The parameter list is copied, so later changes to the caller's list do not affect this
        // mutation.
        val mutation = GqlMutation(parameters.toList())
        val wrapper = GqlMutationWrapper(name, mutation)
        funcDefinition(mutation)
        mutations.add(wrapper)
    }

    /**
     * Runs [gFragmentLambda] on this query, then marks all of its fields and mutations as interchangeable.
     *
     * @param gFragmentLambda The lambda function representing the fragment of the union operation.
     */
    fun union(gFragmentLambda: GqlQuery.() -> Unit) {
        gFragmentLambda(this)
        // Marks every field and mutation already on this query, including ones added before union
        // was called.
        fields.forEach { it.isInterchangeable = true }
        mutations.forEach { it.isInterchangeable = true }
    }
}
