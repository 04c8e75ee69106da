/*
 * Supplies a LivestreamLogger when invoked, so the logger's scope lookup is postponed until the
 * call.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger

internal class LivestreamLoggerLazyInjector(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> LivestreamLogger {
    override fun invoke(): LivestreamLogger {
        // The key pairs the qualifier with the class, so two loggers bound under different
        // qualifiers stay distinct.
        val key = createKey<LivestreamLogger>(qualifier = qualifier, clazz = LivestreamLogger::class.java)
        // The lookup runs again on every invoke; with no match, error() throws
        // IllegalStateException.
        return component.scope.provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${LivestreamLogger::class.java}")
    }
}
