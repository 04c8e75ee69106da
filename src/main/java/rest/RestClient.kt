/*
 * Runs one configured request through its interceptor chain and returns the final response body.
 * executeRequest wraps the config in a Request and hands it, with the config's interceptors and
 * the SDK instance, to RealInterceptorChain. It then proceeds and unwraps the response. Any
 * Throwable becomes a failure result instead of propagating. execute only delegates to it.
 */
package rest

import core.SdkInstance
import interceptor.RealInterceptorChain

internal class RestClient(
    private val request: RequestConfig,
    private val sdkInstance: SdkInstance
) {
    private val logPrefix = "Core_RestClient ${request.uri.encodedPath} ${request.requestType}"

    /**
     * Executes the request and returns a [ResponseBody].
     */
    fun executeRequest(): ResponseBody {
        return try {
            val interceptorRequest = Request(request)

            val interceptorChain = RealInterceptorChain(
                interceptors = request.interceptors,
                request = interceptorRequest,
                sdkInstance = sdkInstance
            )

            val response = interceptorChain.proceed(interceptorRequest)

            response.response
        } catch (e: Throwable) {
            if (request.gzipEnabled) {
                sdkInstance.logger.log(1, e) { "$logPrefix execute(): " }
            }
            // Every thrown error maps to code -100 with an empty message, so callers receive a
            // result rather than an exception.
            ResponseFailure(errorCode = -100, errorMessage = "")
        }
    }

    fun execute(): ResponseBody {
        return executeRequest()
    }
}
