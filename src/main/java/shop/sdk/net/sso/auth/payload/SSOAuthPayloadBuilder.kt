/*
 * Stamps and signs an SSO request in place and returns the same payload object. The signed string
 * is built from the payload's own fields, so those fields must be filled before build() is called.
 */
package shop.sdk.net.sso.auth.payload

import com.samsung.ecom.net.ssoapi.payload.SSOAuthRequestPayload
import commerce.foundation.app.common.security.signing.SignatureUtils

/**
 * Completes a Samsung-account SSO request for the given environment: the time it is signed at and
 * its signature over the account's token, user and server.
 */
class SSOAuthPayloadBuilder(private val payload: SSOAuthRequestPayload, private val environment: String?) {

    fun build(): SSOAuthRequestPayload {
        // Set first, because the signature below covers this value.
        payload.signedTime = System.currentTimeMillis().toString()
        // Fields are joined with "|": token "t", user "u", server "s" and time "123" give
        // "t|u|s|123", and a null field appears as the text "null".
        payload.signature = SignatureUtils.generateSignature(
            null,
            listOf(payload.accessToken, payload.userId, payload.apiServerUrl, payload.signedTime).joinToString("|"),
            environment
        )
        return payload
    }
}
