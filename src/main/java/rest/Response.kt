package rest

/**
 * What the interceptor chain hands back.
 */
internal class Response(val body: ResponseBody) {
    /** The body, under the name RestClient reads. */
    val response: ResponseBody
        get() = body
}
