/*
 * Each call may return a new value or a kept one, as the implementation chooses.
 */
package com.zendevia.di.common

/**
 * Builds the value bound under one key; the parameters come from the lookup.
 */
interface TypeFactory<out T> {
    fun build(paramsHolder: ParametersHolder): T
}
