/*
 * Looks up a Boolean in the component's scope by qualifier and parameters on every invocation, and
 * fails when nothing is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

private class BooleanProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The key uses the boxed java.lang.Boolean class
        val key = createKey(qualifier, Boolean::class.javaObjectType)
        return component.scope.provideOrNull(key, paramsHolder) as Boolean?
            ?: error("No value found for type ${Boolean::class.javaObjectType}")
    }
}
