/*
 * Registers a notify-me interest through userAccountSyncRepository on the IO dispatcher and turns
 * the HTTP result into an ApiResult<String> posted to the caller's LiveData. The success path
 * checks only whether a body exists. The failure path parses the error body as EcomOtpInitResponse
 * to get a status code, an error key and a message.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import com.samsung.shop.data.model.NotifyMeRequestPayload
import com.samsung.shop.utilities.ApiResult
import com.sec.android.milksdk.util.Logger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Success posts a fixed message; failures post Error with the server status code and message, or
 * the HTTP code and message when the error body parses to null or cannot be parsed.
 */
internal suspend fun AccountsViewModel.notifyMe(
    payload: NotifyMeRequestPayload,
    type: String,
    notifyMeResponse: MutableLiveData<ApiResult<String>>
) = withContext(Dispatchers.IO) {
    try {
        val response = userAccountSyncRepository.notifyMe(payload, type)
        when {
            response.isSuccessful -> {
                // A successful response with an empty body is still reported as an Error carrying
                // the HTTP code.
                when (response.body()) {
                    null -> notifyMeResponse.postValue(
                        ApiResult.Error(
                            response.code(),
                            response.message(),
                            null
                        )
                    )
                    else -> notifyMeResponse.postValue(
                        ApiResult.Success("Your Interest has been registered successfully")
                    )
                }
            }
            else -> {
                // The error body is read once as a string here, which consumes the OkHttp response
                // body.
                val gson = Gson()
                val errorBody = try {
                    gson.fromJson(
                        response.errorBody()!!.string(),
                        EcomOtpInitResponse::class.java
                    )
                } catch (parseException: JsonParseException) {
                    null
                }
                // A parsed error body replaces the HTTP code with the server's statusCode. The
                // error key UserInterestAlreadySaved is swapped for a fixed user-facing message,
                // and any other key passes the server message through.
                when (errorBody) {
                    null -> notifyMeResponse.postValue(
                        ApiResult.Error(
                            response.code(),
                            response.message(),
                            null
                        )
                    )
                    else -> notifyMeResponse.postValue(ApiResult.Error(
                        errorBody.statusCode, when (errorBody.error) {
                            "UserInterestAlreadySaved" -> "Your interest has already been registered"
                            else -> errorBody.message
                        },
                        null
                    ))
                }
            }
        }
    } catch (ex: IOException) {
        // Only IOException is caught; an error body Gson cannot parse was taken as null above.
        Logger.debug(
            tag,
            "Exception while doing NotifyMe call - " + ex.message
        )
        // Code -1 marks a transport failure, and a null exception message becomes the text "null"
        // through toString.
        notifyMeResponse.postValue(
            ApiResult.Error(-1, ex.message.toString(), null)
        )
    }
}
