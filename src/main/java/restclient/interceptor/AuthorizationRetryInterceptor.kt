/*
 * Sends the request once. On a 401 failure it asks the handler to refresh the token that was sent,
 * then sends the request a second time with the new bearer header. Only one retry is made.
 */
package restclient.interceptor

import authorization.AuthorizationHandler
import rest.Request
import rest.RequestBuilder
import rest.Response
import rest.ResponseFailure

/**
 * In case during api call unauthorised response is received then it will again retry the authorization logic to refresh token.
 * **/
internal class AuthorizationRetryInterceptor(
    private val authorizationHandler: AuthorizationHandler
) : Interceptor {

    private val tag = "Core_RestClient_AuthorizationRetryInterceptor"

    override fun intercept(chain: restclient.interceptor.Chain): Response {
        chain.debugLog(tag, "intercept(): Will Retry to authorize request if required ")
        val request = chain.request
        val body = chain.proceed(request).body
        val authHeader = request.config.headers["Authorization"] as String?
        val authToken = authHeader?.removePrefix("Bearer ")
        if (body is ResponseFailure && body.errorCode == 401) {
            //Authorise and retry
            chain.debugLog(tag, "intercept(): API Unauthorised response, try to authorize device")
            val newToken = authorizationHandler.refreshAuthToken(authToken) ?: return Response(body)
            // The first failure body is attached as this request's response for the interceptors
            // that follow.
            val newRequest = Request(
                RequestBuilder(request.config)
                    .withHeader(
                        "Authorization",
                        "Bearer $newToken"
                    ).build(),
                body
            )
            return chain.proceed(newRequest)
        }
        return Response(body)
    }
}
