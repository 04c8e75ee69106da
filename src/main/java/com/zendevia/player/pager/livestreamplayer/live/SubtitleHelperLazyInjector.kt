/*
 * Supplies a SubtitleHelper on demand, looking it up in the component's scope by type and
 * qualifier each time it is invoked.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.widget.subtitle.SubtitleHelper

internal class SubtitleHelperLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> SubtitleHelper {
    override fun invoke(): SubtitleHelper {
        val key = createKey<SubtitleHelper>(qualifier = qualifier, clazz = SubtitleHelper::class.java)
        // Nothing is cached between calls, and an unbound key makes error() throw
        // IllegalStateException instead of returning null.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${SubtitleHelper::class.java}")
    }
}
