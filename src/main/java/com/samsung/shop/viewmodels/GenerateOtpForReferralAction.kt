/*
 * Sends a referral OTP through the account repository and publishes an ApiResult to the given
 * LiveData. A success body becomes Success. Otherwise the error body, if any, is read as JSON for
 * its message and statusCode, and missing pieces fall back to the HTTP response or to defaults. An
 * IOException becomes Error with code -1.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload
import com.samsung.shop.utilities.ApiResult
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class GenerateOtpForReferralAction(
    private val viewModel: AccountsViewModel,
    private val ecomOtpSendRequestPayload: EcomOtpSendRequestPayload,
    private val referralOtpInitResponseLiveData: MutableLiveData<ApiResult<EcomOtpSendResponsePayload>>
) {
    suspend fun execute(){
        try {
            val response = viewModel.accountRepository.referralSendOtp(ecomOtpSendRequestPayload)
            when {
                response.isSuccessful -> {
                    val data = response.body()
                    if(data == null){
                        referralOtpInitResponseLiveData.postValue(ApiResult.Error(response.code(),response.message(),null))
                    }else{
                        // Only this success path uses setValue, which must run on the main thread;
                        // the error paths use postValue.
                        referralOtpInitResponseLiveData.setValue(ApiResult.Success(data))
                    }
                }
                else -> {
                    var errorMsg: String? = null
                    // An OkHttp response body can be consumed only once, so it is captured here as
                    // a string before parsing.
                    val errorResponse: String? = response?.errorBody()?.string()

                    if(errorResponse != null)
                    {
                        // The error body is expected to be a JSON object; a non-JSON body falls
                        // back to the HTTP status code and message.
                        val jsonobject = try { JSONObject(errorResponse) } catch (e: JSONException) { JSONObject().put("statusCode", response.code()).put("message", response.message()) }

                        errorMsg =
                            if (jsonobject.has("message")) jsonobject.getString("message") else null
                        // Example: the body {"message":"Invalid"} with no statusCode yields
                        // Error(-1, "Invalid"), and a body with neither key yields Error(-1,
                        // null).
                        var errorCode =
                            if (jsonobject.has("statusCode")) jsonobject.getInt(
                                "statusCode"
                            ) else -1

                        referralOtpInitResponseLiveData.postValue(
                            ApiResult.Error(
                                errorCode,
                                errorMsg,
                                null
                            )
                        )
                    }else{
                        // With no error body at all, the HTTP status code and message are used
                        // directly.
                        referralOtpInitResponseLiveData.postValue(ApiResult.Error(response.code(),response.message(),null))
                    }


                }
            }
        } catch (e: IOException) {
            Log.e(AccountsViewModel::class.simpleName, "ApiException on generating jwt token")
            referralOtpInitResponseLiveData.setValue(ApiResult.Error(-1,e.message,null))
        }

    }
}
