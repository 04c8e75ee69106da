/*
 * Wraps suspending Retrofit calls so that unsuccessful responses become exceptions built from
 * their JSON error body. Both request methods run the call through invokeRequest and then check
 * isSuccessful: apiRequest returns the whole Response, while apiRequestWithErrorCode returns only
 * the body. On failure the error body is read as a string and parsed with org.json. apiRequest
 * maps message and statusCode to ApiException, and apiRequestWithErrorCode maps message,
 * statusCode and error to ApiExceptionError, including the case where those fields sit as JSON
 * inside the message string. Any other shape, or a missing error body, ends in a bare IOException.
 */
package com.samsung.shop.data.network

import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

abstract class SafeApiRequest {

    /**
     * Returns the response on success; any failed response ends in a thrown exception, never a
     * return.
     */
    suspend fun <T : Any> apiRequest(call: suspend () -> Response<T>): Response<T> {
        invokeRequest(call).run {
            if (isSuccessful) {
                return this
            } else {
                // string() consumes the error body stream, so it is read once here and the copy is
                // reused below.
                val error = errorBody()?.string()

                error?.let {
                    // A non-JSON error body ends in IOException.
                    val errorJSONObject = try { JSONObject(error) } catch (e: JSONException) { throw IOException(e) }
                    // For example, {"message":"Not found","statusCode":404} becomes
                    // ApiException("Not found", 404), while a body missing either key falls
                    // through to a plain IOException.
                    return if (errorJSONObject.has("message") && errorJSONObject.has("statusCode")) {
                        val message = errorJSONObject.getString("message")
                        val statusCode = errorJSONObject.getInt("statusCode")
                        throw ApiException(message, statusCode)
                    } else {
                        throw IOException()
                    }

                } ?: throw IOException()
            }
        }
    }

    suspend fun <T : Any> apiRequestWithErrorCode(call: suspend () -> Response<T>): T {
        invokeRequest(call).run {
            if (isSuccessful) {
                // A successful response with a null body throws NullPointerException here through
                // the non-null assertion.
                return body()!!
            } else {
                val error = errorBody()?.string()

                error?.let {
                    val errorJSONObject = try { JSONObject(error) } catch (e: JSONException) { throw IOException(e) }
                    if (errorJSONObject.has("message") &&
                        errorJSONObject.has("statusCode") &&
                        errorJSONObject.has("error")
                    ) {
                        val message = errorJSONObject.getString("message")
                        val statusCode = errorJSONObject.getInt("statusCode")
                        val errorCode = errorJSONObject.getString("error")

                        throw ApiExceptionError(message, statusCode, errorCode)
                    } else {
                        // For example,
                        // {"statusCode":400,"message":"{\"statusCode\":400,\"message\":\"Bad\",\"error\":\"E1\"}"}
                        // has no top-level error key, so the inner object yields
                        // ApiExceptionError("Bad", 400, "E1").
                        if (errorJSONObject.has("statusCode") &&
                            errorJSONObject.has("message")
                        ) {
                            // The message may itself hold the JSON error object
                            val message = errorJSONObject.getString("message")
                            // If the message is plain text this ends in IOException.
                            val messageObject = try { JSONObject(message) } catch (e: JSONException) { throw IOException(e) }

                            if (messageObject.has("statusCode") &&
                                messageObject.has("message") &&
                                messageObject.has("error")
                            ) {
                                val messageText = messageObject.getString("message")
                                val statusCode = messageObject.getInt("statusCode")
                                val errorCode = messageObject.getString("error")

                                throw ApiExceptionError(messageText, statusCode, errorCode)

                            } else {
                                throw IOException()
                            }
                        }
                        // Reached when the top level lacks statusCode or message.
                        throw IOException()
                    }
                } ?: throw IOException()
            }
        }
    }

    /**
     * Runs the supplied lambda as is; both request methods get their Response only through here.
     */
    suspend fun <T : Any> invokeRequest(call: suspend () -> Response<T>): Response<T> {
        return call.invoke()
    }
}
