/*
 * Gives an interceptor the current request, a fallback response and logging, plus proceed to hand
 * a request onward.
 */
package restclient.interceptor

import core.SdkInstance
import rest.Request
import rest.Response

internal interface Chain {
    val sdkContext: SdkInstance
    val request: Request
    val fallbackResponse: Response
    fun proceed(request: Request): Response
    fun errorLog(tag: String, log: String, e: Throwable? = null)
    fun debugLog(tag: String, log: String)
}
