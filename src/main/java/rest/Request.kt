/*
 * Immutable: a step that gets an answer builds a new Request with the same config. response is
 * null before the server call.
 */
package rest

/**
 * What travels through the interceptor chain: the request config and, once the server has
 * answered, the response attached to it.
 */
internal class Request(requestConfig: RequestConfig, val response: ResponseBody? = null) {
    val config: RequestConfig = requestConfig
}
