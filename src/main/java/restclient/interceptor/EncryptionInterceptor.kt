/*
 * Encrypts the request body before passing the request on. The JSON body is serialised and
 * encrypted with AES-256-GCM using the config's Base64 key. It is then replaced by an object whose
 * only field, data, holds the ciphertext string.
 */
package restclient.interceptor

import security.CryptoHelper
import android.util.Base64
import exceptions.CryptoException
import exceptions.CryptographyException
import org.json.JSONObject
import cryptography.CipherAlgorithm
import cryptography.CryptoStatus
import rest.Request
import rest.RequestBuilder
import rest.Response
import rest.ResponseFailure

/**
 * Interceptor will encrypt payload if required
 * **/
internal class EncryptionInterceptor : Interceptor{
    private val tag = "Core_RestClient_EncryptionInterceptor"
    override fun intercept(chain: restclient.interceptor.Chain): Response {
        return try {
            chain.debugLog(tag, "intercept(): Will try to encrypt request ")
            val request = chain.request
            val body = request.config.body
            chain.debugLog(tag,"intercept() : Request Body: $body")
            val encryptionKeyInfo = request.config.encryptionKeyInfo
            val builder = RequestBuilder(request.config)
            // A request with no body is sent without one but still gets both encryption headers.
            body?.let {
                builder.withBody(JSONObject().put("data", encryptBody(encryptionKeyInfo.encryptionKey, it)))
            }
            // Both headers are added to every request that reaches this step, and the second
            // carries the key version paired with the key used above.
            builder.withHeader("MOE-PAYLOAD-ENC-ALGO","V2")
                .withHeader("MOE-PAYLOAD-ENC-KEY-VERSION",encryptionKeyInfo.keyVersion)
            chain.proceed(Request(builder.build()))
        }catch (e: Throwable) {
            chain.errorLog(tag, "intercept(): ", e)
            // CryptoException maps to -2, and CryptographyException from encryptBody maps to -1.
            // Anything else, including a throwable from later in the chain, returns the fallback
            // response.
            when (e) {
                is CryptoException -> {
                    Response(ResponseFailure(-2, "Encryption failed!"))
                }

                is CryptographyException -> {
                    Response(ResponseFailure(-1, "Encryption failed!"))
                }

                else -> {
                    chain.fallbackResponse
                }
            }
        }
    }

    private fun encryptBody(key: String, body: JSONObject): String {
        val data = CryptoHelper.encrypt(
            CipherAlgorithm.AES_256_GCM,
            Base64.decode(key, Base64.DEFAULT),
            body.toString()
        )
        if (data.status == CryptoStatus.FAILURE) {
            throw CryptographyException("Cryptography failed")
        }
        return data.result ?: throw CryptographyException("Encryption failed")
    }
}
