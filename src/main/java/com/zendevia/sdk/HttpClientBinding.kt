/*
 * Creates the HTTP client from a DefaultHttpClientConfigProvider wrapping the base URL held by
 * this binding; the resolution parameters are not used.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpClientFactory
import com.zendevia.sdk.internal.DefaultHttpClientConfigProvider

/** Provides a singleton [HttpClient] configured with the base URL. */
internal class HttpClientBinding(
    private val baseUrl: String,
) : (ParametersHolder) -> HttpClient {
    override fun invoke(parameters: ParametersHolder): HttpClient = HttpClientFactory.create(DefaultHttpClientConfigProvider(baseUrl))
}
