/*
 * Declares one link of the REST client's call pipeline, which takes the chain and must return the
 * final Response.
 */
package restclient.interceptor

import rest.Response

/**
 * One step of the REST client: looks at or changes the request, hands it on with
 * [Chain.proceed], and may change the response.
 */
internal interface Interceptor {
    fun intercept(chain: Chain): Response
}
