/*
 * Immutable request description produced by its Builder and read by an HttpClient. The URL comes
 * from getFinalUrl, which prefers baseUrl plus endPoint, falls back to fullUrl, and appends
 * URL-encoded query parameters.
 */
package com.zendevia.network.http

import java.net.URLEncoder

/**
 * The constructor is private, so only Builder creates instances and the setters stay private.
 */
class HttpRequest private constructor() {
    var endPoint = ""
        private set

    var headers: HashMap<String, String> = HashMap()
        private set
    var parameters: HashMap<String, String> = HashMap()
        private set
    var useCache: Boolean = false
        private set

    /**
     * The data (body) we want to send to the endpoint
     */
    var body = ""
        private set
    var method: Method = Method.GET
        private set

    /**
     * Only used when endPoint is empty; getFinalUrl ignores it otherwise.
     */
    var fullUrl: String = ""
        private set

    var bodyMediaType = ""
        private set

    var doOutput: Boolean = false
        private set

    /**
     * With baseUrl "B", endPoint "/items" and parameter q = "a b", this returns "B/items?q=a+b".
     * If both endPoint and fullUrl are empty, error throws IllegalStateException.
     */
    fun getFinalUrl(baseUrl: String): String = buildString {
        val finalUrl: String = when {
            endPoint.isNotEmpty() -> "$baseUrl$endPoint"
            fullUrl.isNotEmpty() -> fullUrl
            else -> error("The full url and the end point are both empty")
        }

        append(addParams(finalUrl))
    }

    private fun addParams(url: String): String = buildString {
        val queryParametersString = getQueryParametersString()

        append(url)
        if (queryParametersString.isNotEmpty()) {
            append("?")
            append(queryParametersString)
        }
    }

    /**
     * Only values are encoded; keys are inserted as given. Pairs follow HashMap iteration order,
     * not the order they were added.
     */
    private fun getQueryParametersString() = if (parameters.isEmpty()) ""
    else parameters
        .map { "${it.key}=${URLEncoder.encode(it.value, UTF_8)}" }
        .joinToString("&") { it }

    /**
     * fullUrl and doOutput are left out of this text.
     */
    override fun toString(): String {
        return "HttpRequest(endPoint='$endPoint', headers=$headers, parameters=$parameters, useCache=$useCache, body='$body', method=$method, bodyMediaType='$bodyMediaType')"
    }

    enum class Method {
        GET,
        POST,
    }

    /**
     * endPoint is required here but may be empty, in which case fullUrl must be set for
     * getFinalUrl to succeed.
     */
    class Builder(
        private val endPoint: String
    ) {
        private var headers: HashMap<String, String> = HashMap()
        private var parameters: HashMap<String, String> = HashMap()
        private var doOutput: Boolean = false
        private var useCache: Boolean = false
        private var body: String = ""
        private var method: Method = Method.GET
        private var fullUrl: String = ""
        private var bodyMediaType = ""

        /**
         * Entries are merged into earlier ones, and a repeated key keeps the latest value.
         */
        fun headers(headers: Map<String, String>) = apply {
            headers.forEach { (key, value) -> this.headers[key] = value }
        }

        fun queryParameters(queryParameters: Map<String, String>) = apply {
            queryParameters.forEach { (key, value) -> parameters[key] = value }
        }

        fun doOutput(doOutput: Boolean) = apply { this.doOutput = doOutput }

        fun useCache(useCache: Boolean) = apply { this.useCache = useCache }

        fun body(body: String) = apply { this.body = body }

        fun method(method: Method) = apply { this.method = method }

        fun fullUrl(fullUrl: String) = apply { this.fullUrl = fullUrl }

        fun bodyMediaType(bodyMediaType: String) = apply { this.bodyMediaType = bodyMediaType }

        /**
         * The Builder's maps are handed over by reference, so calling headers or queryParameters
         * on this Builder again also changes requests it already built.
         */
        fun build() = HttpRequest().apply {
            this.endPoint = this@Builder.endPoint
            this.body = this@Builder.body
            this.headers = this@Builder.headers
            this.parameters = this@Builder.parameters
            this.useCache = this@Builder.useCache
            this.method = this@Builder.method
            this.fullUrl = this@Builder.fullUrl
            this.bodyMediaType = this@Builder.bodyMediaType
            this.doOutput = this@Builder.doOutput
        }
    }

    companion object {
        private const val UTF_8 = "UTF-8"
    }
}
