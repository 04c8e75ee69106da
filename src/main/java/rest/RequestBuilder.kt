package rest

/**
 * The interceptors build requests as RequestBuilder; the builder is RequestBuilder2.
 */
internal typealias RequestBuilder = RequestBuilder2
