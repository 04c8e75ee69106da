/*
 * Drives a request through the interceptor list: each chain object holds an index, and proceed
 * wraps the request in a new chain one step further on before calling the interceptor at that
 * index. The chain exposes the SDK instance to interceptors and sends their logs to its logger at
 * levels 1 and 4.
 */
package interceptor

import core.SdkInstance
import rest.Request
import rest.Response
import rest.ResponseFailure
import restclient.interceptor.Chain
import restclient.interceptor.Interceptor

/**
 * Runs the interceptors in order; each proceed() hands the request to the next one. Past the last
 * interceptor the response attached to the request (by the call step) is returned, or the
 * fallback when none is.
 */
internal class RealInterceptorChain(
    private val interceptors: List<Interceptor>,
    override val request: Request,
    private val sdkInstance: SdkInstance,
    private val index: Int = 0
) : Chain {

    override val sdkContext: SdkInstance
        get() = sdkInstance

    /**
     * Each read builds a new failure response with code -100 and an empty message.
     */
    override val fallbackResponse: Response
        get() = Response(ResponseFailure(-100, ""))

    override fun proceed(request: Request): Response {
        // This ends the recursion: with two interceptors, the third proceed has index 2 and
        // returns the attached response.
        if (index >= interceptors.size) {
            return request.response?.let { Response(it) } ?: fallbackResponse
        }
        val next = RealInterceptorChain(interceptors, request, sdkInstance, index + 1)
        return interceptors[index].intercept(next)
    }

    override fun errorLog(tag: String, log: String, e: Throwable?) {
        sdkInstance.logger.log(1, e) { "$tag $log" }
    }

    override fun debugLog(tag: String, log: String) {
        sdkInstance.logger.log(4) { "$tag $log" }
    }
}
