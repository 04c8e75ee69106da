/*
 * Resolves a Boolean from the component's scope each time it is invoked, and throws
 * IllegalStateException when the scope has none.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

internal class BooleanProvider(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The key uses the boxed class, which is the same type the error message names.
        val key = createKey(qualifier.orEmpty(), Boolean::class.javaObjectType)
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${java.lang.Boolean::class.java}")
    }
}
