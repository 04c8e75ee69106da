/*
 * Works the same way as the player manager lookup, but for VideoFeedLogger. Nothing is resolved
 * until invoke, which keys the request by qualifier and class and throws IllegalStateException
 * when the scope provides null.
 */
package com.zendevia.videofeed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.videofeed.internal.log.VideoFeedLogger

internal class LazyInjectVideoFeedLogger(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val holder: ParametersHolder,
) : () -> VideoFeedLogger {
    override fun invoke(): VideoFeedLogger {
        val key = createKey(qualifier, VideoFeedLogger::class.java)
        return component.scope.provideOrNull(key, holder)
            ?: error("No value found for type ${VideoFeedLogger::class.java}")
    }
}
