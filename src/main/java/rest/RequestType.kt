/*
 * CallServerInterceptor sends each constant's name as the HTTP request method.
 */
package rest

/**
 * HTTP method of a request.
 */
internal enum class RequestType {
    GET, POST, PUT, DELETE
}
