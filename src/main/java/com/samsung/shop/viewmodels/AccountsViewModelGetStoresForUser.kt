/*
 * Looks up the stores for a user and publishes them, or an error, to the caller's LiveData. For a
 * failed HTTP response it tries to read the error body as an EcomOtpInitResponse, so the server's
 * own status code and message reach the caller. It falls back to the HTTP code and message when
 * that is not possible.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import com.samsung.shop.data.model.common.GetStoresRequestPayload
import com.samsung.shop.data.model.common.GetStoresResponsePayLoad
import com.samsung.shop.utilities.ApiResult

import kotlinx.coroutines.launch

import java.io.IOException

fun AccountsViewModel.getStoresForUser(
    payLoad: GetStoresRequestPayload,
    liveData: MutableLiveData<ApiResult<GetStoresResponsePayLoad>>
) = scope.launch {
    try {
        val storesResponse = accountRepository.getStores(payLoad)
        if (storesResponse.isSuccessful) {
            storesResponse.body()?.let {
                liveData.value = ApiResult.Success(it)
            } ?: liveData.postValue(ApiResult.Error(storesResponse.code(), storesResponse.message(), null))
        } else {
            // Gson returns null for a null body, and malformed JSON is turned into null here, so
            // both cases reach the fallback branch below.
            val response = try {
                Gson()
                    .fromJson(
                        storesResponse.errorBody()?.string(),
                        EcomOtpInitResponse::class.java
                    )
            } catch (parseException: JsonParseException) {
                null
            }
            if (response == null) {
                liveData.postValue(
                    ApiResult.Error(
                        storesResponse.code(),
                        storesResponse.message(),
                        null
                    )
                )
            } else {
                // An "InvalidUserId" error is replaced with a readable prompt, and any other error
                // passes the server's message through.
                val errorMessage = if (response.error != null && response.error == "InvalidUserId") {
                    "Please check the login ID"
                } else {
                    response.message
                }
                liveData.value =
                    ApiResult.Error(response.statusCode, errorMessage, null)
            }
        }
    } catch (ioException: IOException) {
        liveData.value = ApiResult.Error(-1, ioException.message, null)
    }
}
