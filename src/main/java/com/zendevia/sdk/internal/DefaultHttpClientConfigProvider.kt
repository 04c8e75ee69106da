/*
 * Supplies the HTTP base URL, compared by value.
 */
package com.zendevia.sdk.internal

import com.zendevia.network.http.HttpClientConfigProvider
import com.zendevia.network.http.HttpClientLogger

internal data class DefaultHttpClientConfigProvider(
    override val baseUrl: String
) : HttpClientConfigProvider {
    /**
     * Body properties are left out of data-class equals, hashCode and copy.
     */
    override val logger: HttpClientLogger = DefaultHttpClientLogger(this)
    val sharedConfig: SharedConfig = SharedConfig()
}
