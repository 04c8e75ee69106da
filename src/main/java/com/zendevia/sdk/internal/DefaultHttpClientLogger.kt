/*
 * Forwards each HttpClientLogger level to the DefaultLogWriter method of the same level. The
 * target is always LogTarget.INTERNAL, so every HTTP entry is marked internal.
 */
package com.zendevia.sdk.internal

import com.zendevia.logger.DefaultLogWriter
import com.zendevia.logger.LogTarget
import com.zendevia.network.http.HttpClientLogger

/** Log output of the SDK's HTTP client, written through the SDK logger under the tag "HttpClient". */
internal class DefaultHttpClientLogger(
    @Suppress("UNUSED_PARAMETER") configProvider: DefaultHttpClientConfigProvider,
) : HttpClientLogger, DefaultLogWriter {
    override val tag: String = "HttpClient"

    /**
     * v has no throwable parameter here, so null is passed on.
     */
    override fun v(message: String) = v(message, LogTarget.INTERNAL, null)

    override fun w(message: String, throwable: Throwable?) = w(message, LogTarget.INTERNAL, throwable)

    override fun e(message: String, throwable: Throwable?) = e(message, LogTarget.INTERNAL, throwable)
}
