/*
 * Looks up a MoreOptionsViewHelper in the component's scope by qualifier and parameters on every
 * invocation, and throws if none is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper

private class MoreOptionsViewHelperProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> MoreOptionsViewHelper {
    override fun invoke(): MoreOptionsViewHelper {
        val key = createKey(qualifier, MoreOptionsViewHelper::class.java)
        // The nullable cast plus error means callers get either a helper or an
        // IllegalStateException, never null.
        return component.scope.provideOrNull(key, paramsHolder) as MoreOptionsViewHelper?
            ?: error("No value found for type ${MoreOptionsViewHelper::class.java}")
    }
}
