/*
 * Validates a referral OTP for the given identity id and reports the result to the supplied
 * LiveData as an ApiResult. A successful reply with a body becomes a success. Every other case
 * becomes an error whose status code and message come from the JSON error body when one is
 * present, else from the HTTP response, with -1 for network or parse failures.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload
import com.samsung.shop.utilities.ApiResult
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

internal suspend fun AccountsViewModel.validateOtpForReferral(
    ecomOtpValidateRequestPayload: EcomOtpValidateRequestPayload, mIdentityId: String,
    otpVerifyResponseLiveData: MutableLiveData<ApiResult<EcomOtpValidateResponsePayload>>) {
    try {
        val response =
            accountRepository.referralValidateOtp(ecomOtpValidateRequestPayload, mIdentityId)
        if (response.isSuccessful) {
            response.body()?.let {
                otpVerifyResponseLiveData.value = ApiResult.Success(it)
            }
                    ?: run {
                        // An empty body on a successful status becomes an error carrying the HTTP
                        // code and message.
                        otpVerifyResponseLiveData.postValue(ApiResult.Error(response.code(),
                            response.message(), null))
                    }
        } else {
            val errorBody = response.errorBody()?.string()
            errorBody?.let {
                // Malformed JSON throws JSONException, which the JSONException handler below
                // reports as an error.
                val errorJson = JSONObject(errorBody)
                // Missing fields default separately: no "message" gives a null message and no
                // "statusCode" gives -1, so {"message":"Expired"} yields Error(-1, "Expired").
                val errorMessage = if (errorJson.has("message")) {
                    errorJson.getString("message")
                } else {
                    null
                }
                val statusCode = if (errorJson.has("statusCode")) {
                    errorJson.getInt("statusCode")
                } else {
                    -1
                }
                otpVerifyResponseLiveData.postValue(ApiResult.Error(statusCode, errorMessage, null))
            } ?: run {
                // With no error body at all, the error falls back to the HTTP code and message.
                otpVerifyResponseLiveData.postValue(ApiResult.Error(response.code(),
                    response.message(), null))
            }
        }
    } catch (e: IOException) {
        Log.e(AccountsViewModel::class.simpleName,
            "ApiException on validate otp & creating new account")
        otpVerifyResponseLiveData.value = ApiResult.Error(-1, e.message, null)
    } catch (e: JSONException) {
        Log.e(AccountsViewModel::class.simpleName,
            "Unreadable error body on validate otp & creating new account")
        otpVerifyResponseLiveData.postValue(ApiResult.Error(-1, e.message, null))
    }
}
