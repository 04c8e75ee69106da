/*
 * Decrypts the response body that an earlier interceptor attached to the request, then passes the
 * request on with the decrypted body. The text of either a success or a failure body is used.
 * Blank text, "null", non-JSON text and JSON without a data field all pass through unchanged.
 * Otherwise the data field is decrypted with AES-256-GCM using the config's Base64 key, and crypto
 * errors become failure responses.
 */
package restclient.interceptor

import android.util.Base64
import exceptions.CryptoException
import exceptions.CryptographyException
import security.CryptoHelper
import org.json.JSONException
import org.json.JSONObject
import cryptography.CipherAlgorithm
import cryptography.CryptoStatus
import rest.Request
import rest.Response
import rest.ResponseFailure
import rest.ResponseSuccess

/**
 * Interceptor will decrypt response if required
 * **/
internal class DecryptionInterceptor : Interceptor {
    private val tag = "Core_RestClient_DecryptionInterceptor"
    override fun intercept(chain: restclient.interceptor.Chain): Response {
        return try {
            chain.debugLog(tag, "intercept(): Will try to decrypt request ")
            // With no attached response there is nothing to decrypt, so the chain ends here with
            // error -99.
            val body = chain.request.response ?: return Response(
                ResponseFailure(
                    errorCode = -99,
                    "Response Can't be null for Decryption Interceptor"
                )
            )
            chain.debugLog(tag, "intercept(): Response fetched from previous interceptor ")
            val requestConfig = chain.request.config
            val data = when (body) {
                is ResponseSuccess -> {
                    body.data
                }

                is ResponseFailure -> {
                    body.errorMessage
                }
            }
            if (data.isBlank() || data.equals("null", true)) {
                chain.debugLog(tag, "intercept(): Decrypting not required for this Response")
                return chain.proceed(Request(requestConfig, body))
            }
            // Non-JSON text, such as a plain error message, is treated as already readable and
            // forwarded as it is.
            val dataJSONObject = try {
                JSONObject(data)
            } catch (e: JSONException) {
                return chain.proceed(Request(requestConfig = requestConfig, response = body))
            }
            val encryptedData =
                dataJSONObject.optString("data", null)
            if (encryptedData == null) {
                chain.proceed(Request(requestConfig = requestConfig, response = body))
            }else{
                val responseData = decryptBody(requestConfig.encryptionKeyInfo.encryptionKey,encryptedData)
                chain.debugLog(tag, "decrypted response body : $responseData")
                // The decrypted text replaces the data but keeps the success or failure kind, and
                // a failure keeps its error code.
                val newBody = when (body) {
                    is ResponseSuccess -> {
                        ResponseSuccess(responseData)
                    }

                    is ResponseFailure -> {
                        ResponseFailure(body.errorCode,responseData)
                    }
                }
                return chain.proceed(Request(requestConfig = requestConfig, response = newBody))
            }
        }catch (e: Throwable) {
            chain.errorLog(tag, "intercept(): ", e)
            // CryptoException maps to -2, and CryptographyException, thrown by decryptBody, maps
            // to -1. Any other throwable, including one raised further down the chain, returns the
            // chain's fallback response.
            return when (e) {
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

    private fun decryptBody(key: String, payload: String): String {
        val data = CryptoHelper.decrypt(
            CipherAlgorithm.AES_256_GCM,
            Base64.decode(key, Base64.DEFAULT),
            payload
        )
        // A FAILURE status and a result that is null both throw CryptographyException, so the
        // caller never receives a null body.
        if (data.status == CryptoStatus.FAILURE) {
            throw CryptographyException("Cryptography failed")
        }
        return data.result ?: throw CryptographyException("Decryption failed")
    }
}
