/*
 * Models one node of the selection tree: its own arguments plus ordered child field and mutation
 * wrappers. GqlFieldWrapper.createQueryString renders this tree recursively. The builder methods
 * create or accept a child, run its lambda, then append a wrapper.
 */
package com.zendevia.gql

class GqlField(val parameters: List<GqlParameterType> = emptyList()) {

    @PublishedApi
    internal var fields: MutableList<GqlFieldWrapper> = mutableListOf()

    @PublishedApi
    internal var mutations: MutableList<GqlMutationWrapper> = mutableListOf()

    /**
     * The wrapper keeps the same child object, so edits to the returned field still appear in the
     * rendered text.
     */
    fun field(name: String, parameters: List<GqlParameterType> = emptyList(), createField: GqlField.() -> Unit = {}): GqlField {
        val field = GqlField(parameters)
        val wrapper = GqlFieldWrapper(name, field)
        createField(field)
        fields.add(wrapper)
        return field
    }

    fun field(name: String, createField: GqlField.() -> Unit = {}): GqlField {
        val field = GqlField()
        val wrapper = GqlFieldWrapper(name, field)
        createField(field)
        fields.add(wrapper)
        return field
    }

    /**
     * For example, two parameters a and b give "(a, b)" from their toString values. No parameters
     * give "".
     */
    internal fun createFieldParameters() = when {
        parameters.isEmpty() -> ""
        else -> parameters.joinToString(", ", prefix = "(", postfix = ")") { it.toString() }
    }

    /**
     * The given field is stored without copying, so one fragment can be shared under several
     * names.
     */
    fun fragment(name: String, fragment: GqlField) {
        val wrapper = GqlFieldWrapper(name, fragment)
        fields.add(wrapper)
    }

    /**
     * The lambda receives this field, so whatever it adds lands at the current level.
     */
    fun includeIf(condition: Boolean, include: (GqlField) -> Unit) {
        if (condition) include(this)
    }

    fun mutation(name: String, parameters: List<GqlParameterType> = emptyList(), funcDefinition: GqlMutation.() -> Unit) {
        val mutation = GqlMutation(parameters.toMutableList())
        val wrapper = GqlMutationWrapper(name, mutation)
        funcDefinition(mutation)
        mutations.add(wrapper)
    }

    /**
     * Flags every wrapper in both lists, including wrappers added before this call, not only those
     * from the lambda.
     */
    fun union(gFragmentLambda: GqlField.() -> Unit) {
        gFragmentLambda(this)
        this.fields.forEach { it.isInterchangeable = true }
        this.mutations.forEach { it.isInterchangeable = true }
    }
}
