/*
 * The whole provider is handed to the client that HttpClientFactory creates.
 */
package com.zendevia.network.http

/** What the HTTP client needs from its host: the base URL of relative end points and a logger. */
interface HttpClientConfigProvider {
    val baseUrl: String
    val logger: HttpClientLogger
}
