/*
 * Checks each request against device authorization before it proceeds. For requests whose config
 * asks for authentication, it also adds the auth version header and a bearer token from the
 * handler. If either check fails, the chain ends early with a 401 failure and the request is not
 * passed on.
 */
package restclient.interceptor

import authorization.AuthorizationHandler
import rest.Request
import rest.RequestBuilder
import rest.Response
import rest.ResponseFailure

/**
 * Interceptor will identify if the call if authentication call or not.
 * In case of authenticated call it will perform authorization.
 * **/
internal class AuthorizationInterceptor(
    private val authorizationHandler: AuthorizationHandler
) : Interceptor {
    private val tag = "Core_RestClient_AuthorizationInterceptor"

    override fun intercept(chain: restclient.interceptor.Chain): Response {
        chain.debugLog(tag, "intercept(): Will try to authorize request ")
        if (!authorizationHandler.isDeviceAuthorized()) {
            chain.errorLog(tag, "intercept(): Device authorization failed in current session ")
            return Response(
                ResponseFailure(
                    401,
                    "Device authorization failed in current session"
                )
            )
        }
        val request = chain.request
        // The request is rebuilt from its config even when no header is added, so the next
        // interceptor gets a fresh Request.
        val builder = RequestBuilder(request.config)
        chain.debugLog(tag, "intercept(): authentication required? = ${request.config.authenticate}")
        if (request.config.authenticate) {
            // A missing token stops the call here rather than sending an authenticated request
            // without credentials.
            val authToken = authorizationHandler.getAuthToken()
                ?: return Response(
                    ResponseFailure(
                        401,
                        "Authorization Token can't be null"
                    )
                )
            builder
                .withHeader("MOENGAGE-AUTH-VERSION", "v1")
                .withHeader(
                    "Authorization",
                    "Bearer $authToken"
                )
        }
        val newRequest = Request(builder.build())
        return chain.proceed(newRequest)
    }
}
