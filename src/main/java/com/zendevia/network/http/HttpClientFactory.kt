/*
 * Callers get only the HttpClient interface; the HttpURLConnection-based implementation stays
 * behind create.
 */
package com.zendevia.network.http

import com.zendevia.network.http.internal.HttpUrlConnectionClient

object HttpClientFactory {
    fun create(configProvider: HttpClientConfigProvider): HttpClient = HttpUrlConnectionClient(configProvider)
}
