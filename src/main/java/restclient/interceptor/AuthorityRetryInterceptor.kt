/*
 * Retries a request across authorities. It skips an authority the handler reports as blocked,
 * rewrites the request URI to the chosen authority and passes the request down the chain. A
 * failure with error code -1200 blocks the authority just used and takes the next one from the
 * handler. This repeats until some other response arrives or no authority is left.
 */
package restclient.interceptor

import utils.CardsSdkFactory
import rest.AuthorityHandler
import rest.Request
import rest.Response
import rest.ResponseFailure

/**
 * Interceptor that switches the request to the next non blocked authority and retries it
 * when the response fails with error code -1200.
 */
internal class AuthorityRetryInterceptor(private val authorityHandler: AuthorityHandler) :
    Interceptor {

    private val tag = "Core_RestClient_AuthorityRetryInterceptor"

    override fun intercept(chain: restclient.interceptor.Chain): Response {
        chain.debugLog(tag, "intercept(): ")
        var authority = chain.request.config.uri.authority
        // Every path in the body either returns or leaves authority non-null, so the loop ends
        // only by returning. The fallback below is reached only when the original URI has no
        // authority.
        while (authority != null) {
            if (authorityHandler.isAuthorityBlocked(authority)) {
                chain.debugLog(tag, "intercept(): $authority is blocked")
                authority = authorityHandler.nextAuthority()
            }
            val request: Request = if (authority == null) {
                chain.debugLog(tag, "intercept(): authority is null, proceeding with default request")
                chain.request
            } else {
                chain.debugLog(tag, "intercept(): switching authority to $authority")
                val uri = CardsSdkFactory.withAuthority(chain.request.config.uri, authority)
                Request(chain.request.config.copy(uri = uri))
            }
            val response = chain.proceed(request)
            when (val body = response.body) {
                is ResponseFailure -> {
                    when (body.errorCode) {
                        -1200 -> {
                            // Authority is null here when the request went out unchanged, so
                            // nothing is blocked before asking for the next one.
                            if (authority != null) {
                                authorityHandler.blockAuthority(authority)
                            }
                            authority = authorityHandler.nextAuthority()
                            if (authority == null) {
                                chain.debugLog(tag, "intercept(): no other non blocked authority available")
                                return response
                            }
                        }

                        else -> return response
                    }
                }

                else -> return response
            }
        }
        return chain.fallbackResponse
    }
}
