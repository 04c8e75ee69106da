/*
 * Looks up a Function0 in the component's scope by qualifier and parameters on every invocation,
 * and fails when nothing is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import kotlin.jvm.functions.Function0

private class Function0Provider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> Function0<*> {
    override fun invoke(): Function0<*> {
        // The key uses the raw Function0 class, so the lambda's return type is not part of the
        // lookup.
        val key = createKey(qualifier, Function0::class.java)
        return component.scope.provideOrNull(key, paramsHolder) as Function0<*>?
            ?: error("No value found for type ${Function0::class.java}")
    }
}
