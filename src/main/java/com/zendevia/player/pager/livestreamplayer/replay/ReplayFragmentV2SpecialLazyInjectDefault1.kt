/*
 * Resolves a String from the component's scope each time it is invoked, using the stored qualifier
 * and parameters.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

class ReplayFragmentV2SpecialLazyInjectDefault1(
    private val component: ScopeComponent,
    private val qualifier: String?,
    private val holder: ParametersHolder
) : () -> String {

    override fun invoke(): String {
        val key = createKey(qualifier.orEmpty(), String::class.java)
        // A missing value throws IllegalStateException instead of returning null.
        return component.scope.provideOrNull<String>(key, holder)
            ?: error("No value found for type ${String::class.java}")
    }
}
