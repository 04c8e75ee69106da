/*
 * Starts an OTP login through the account repository and publishes the outcome to a LiveData as an
 * ApiResult. EPP accounts send a payload with the user id, the phone-verification flag and the
 * store id. All other account types send the user id with fixed client and app labels. A
 * successful body becomes Success. An empty body, a parsed error body or a network IOException
 * each becomes Error, so observers get one result for each call that does not throw.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.samsung.ecom.net.ecom.api.model.EcomEppOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiResult
import retrofit2.Response
import java.io.IOException

class GenerateOtpAction(
    private val type: AccountType,
    private val userId: String,
    private val verifyPhoneNumberForLinkingMobileNo: Boolean,
    private val storeId: String,
    private val viewModel: AccountsViewModel,
    private val otpInitResponseLiveData: MutableLiveData<ApiResult<EcomOtpInitResponse>>
) {
    suspend fun execute() {
        // Sentinel error code from the server. When it matches, it replaces the server message, so
        // the resulting Error's message is exactly this string.
        val ALREADY_ACTIVE_OTP_ERROR = "AlreadyActiveOtpExists"
        try {
            var response: Response<EcomOtpInitResponse>
            if (type == AccountType.ACCOUNT_TYPE_EPP_USER) {
                val ecomEppOtpInitRequestPayload = EcomEppOtpInitRequestPayload()
                ecomEppOtpInitRequestPayload.userId =
                    userId
                // The phone-verification flag is sent only for EPP accounts; the other payload has
                // no such field set.
                ecomEppOtpInitRequestPayload.verifyPhoneNumber = verifyPhoneNumberForLinkingMobileNo
                ecomEppOtpInitRequestPayload.storeId = storeId
                response = viewModel.accountRepository.initEppLogin(
                    ecomEppOtpInitRequestPayload
                )
            } else {
                val ecomOtpInitRequestPayload = EcomOtpInitRequestPayload()
                ecomOtpInitRequestPayload.userId =
                    userId

                ecomOtpInitRequestPayload.client = "android"
                ecomOtpInitRequestPayload.app = "samsungShop"

                response = viewModel.accountRepository.initLogin(
                    ecomOtpInitRequestPayload
                )
            }

            when {
                response!!.isSuccessful -> {
                    val data = response.body()
                    if(data == null){
                        otpInitResponseLiveData.postValue(ApiResult.Error(response.code(),response.message(),null))
                    }else if (type == AccountType.ACCOUNT_TYPE_EPP_USER) {
                        // setValue delivers synchronously and must run on the main thread, while
                        // the other branches use postValue, which queues the update to the main
                        // thread.
                        otpInitResponseLiveData.setValue(
                            ApiResult.Success(
                                data
                            )
                        )
                    }else{
                        otpInitResponseLiveData.postValue(
                            ApiResult.Success(
                                data
                            )
                        )
                    }
                }
                else -> {
                    // The error body is parsed as the same response type. Gson yields null for an
                    // empty body, and that case falls back to the HTTP code and message. Only
                    // IOException is caught below, so a parse exception from a malformed body
                    // reaches the caller.
                    val errorResponse = Gson().fromJson(
                        response.errorBody()!!.string(),
                        EcomOtpInitResponse::class.java
                    )
                    if(errorResponse == null){
                        otpInitResponseLiveData.postValue(ApiResult.Error(response.code(),response.message(),null))

                    }else{
                        // Example: error "AlreadyActiveOtpExists" gives Error(statusCode,
                        // "AlreadyActiveOtpExists"), and any other error gives Error(statusCode,
                        // server message). In both cases the code comes from the body, not from
                        // the HTTP status.
                        var errorMsg: String? = if (errorResponse!!.error != ALREADY_ACTIVE_OTP_ERROR) {
                            errorResponse.message
                        } else ALREADY_ACTIVE_OTP_ERROR
                        otpInitResponseLiveData.setValue(
                            ApiResult.Error(
                                errorResponse.statusCode,
                                errorMsg,
                                null
                            )
                        )
                    }


                }
            }
        } catch (e: IOException) {
            Log.e(AccountsViewModel::class.simpleName, "ApiException on generating jwt token")
            // -1 marks a failure that has no HTTP status.
            otpInitResponseLiveData.setValue(
                ApiResult.Error(
                    -1,
                    e.message,
                    null
                )
            )

        }


    }

}
