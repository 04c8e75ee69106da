/*
 * Holds the parameters of one lookup in the order given, for providers to read.
 */
package com.zendevia.di.common

/**
 * The parameters passed along with one lookup. A provider reads them by type and qualifier.
 */
class ParametersHolder(val parameters: List<DiParameter> = emptyList()) {

    /**
     * Returns the first parameter whose qualifier equals [qualifier] and whose value is an
     * instance of [clazz], or null when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrNull(clazz: Class<T>, qualifier: String = ""): T? {
        // The class is boxed because a primitive class never matches through isInstance; null
        // values never match either, and the first match wins over later duplicates.
        val type = boxed(clazz)
        return parameters.firstOrNull { it.qualifier == qualifier && type.isInstance(it.value) }?.value as T?
    }
}
