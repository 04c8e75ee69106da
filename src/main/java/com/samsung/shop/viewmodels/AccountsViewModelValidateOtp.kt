/*
 * Verifies a one-time password through the account repository of the given AccountsViewModel and,
 * on success, builds a local account from the response and makes it the active one. Every outcome
 * is reported through the supplied LiveData: an error with the server's parsed status and message,
 * an error with the raw HTTP code and message, or a success carrying the response payload. An
 * IOException from any step becomes an error with code -1.
 */
package com.samsung.shop.viewmodels

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiResult
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.util.AccountManager
import java.io.IOException

suspend fun validateOtp (type: AccountType, model: AccountsViewModel,otpVerifyPayLoad: EcomOtpVerifyRequestPayload,otpVerifyResponseLiveData: MutableLiveData<ApiResult<EcomOtpVerifyResponse>>,  storeId:String, storeName:String) {
    try {

        // EPP users are verified through verifyEppLogin and every other account type through
        // verifyLogin, with the same payload.
        val response = if (type === AccountType.ACCOUNT_TYPE_EPP_USER) {
            model.getAccountRepository().verifyEppLogin(otpVerifyPayLoad)
        } else {
            model.getAccountRepository().verifyLogin(otpVerifyPayLoad)
        }
        // check if OTP verification itself failed
        if (!response.isSuccessful()) {
            try {
                // The error body is parsed as a verify response so the server's own status code
                // and message reach the caller. A null body or a null parse result throws, and so
                // does bad JSON; each falls back to the HTTP code and message below.
                val resp = Gson()
                    .fromJson(
                        response.errorBody()!!.string(),
                        EcomOtpVerifyResponse::class.java
                    )
                otpVerifyResponseLiveData.postValue(
                    ApiResult.Error(
                        resp!!.statusCode,
                        resp.message,
                        null
                    )
                )
            } catch (exp: java.lang.Exception) {
                otpVerifyResponseLiveData.postValue(
                    ApiResult.Error(
                        response.code(),
                        response.message(),
                        null
                    )
                )
            }
        } else {
            val otpVerifyrespPayload = response.body()
            // build the new account and insert into DB
            if (otpVerifyrespPayload == null) {
                // A successful status with no body is still reported as an error, because no
                // account can be built without it.
                otpVerifyResponseLiveData.postValue(
                    ApiResult.Error(
                        response.code(),
                        response.message(),
                        null
                    )
                )
            } else {
                val userInfo = otpVerifyrespPayload.userInfo
                var phone: String? = null
                var email: String? = null
                // A verified phone number from userInfo is preferred. Otherwise the userId is used
                // as the phone only when it is all digits, so a userId of "5551234567" becomes the
                // phone.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.otp_verified_phone_number)) {
                    phone = userInfo.otp_verified_phone_number
                } else {
                    val check: String? = otpVerifyPayLoad.userId
                    if (check != null && TextUtils.isDigitsOnly(check)) {
                        phone = check
                    }
                }
                if (!TextUtils.isEmpty(userInfo?.email_address)) {
                    email = userInfo?.email_address
                } else {
                    val check: String = otpVerifyPayLoad.userId
                    if (!TextUtils.isDigitsOnly(check)) {
                        email = check
                    }
                }
                // The phone value is passed twice, and the flag after it is true only when a phone
                // was found. The creation time is the current clock.
                val newAcc: Accounts = Accounts(
                    null,
                    type.accuontType,
                    storeId,
                    storeName,
                    true,
                    email,
                    phone,
                    null,
                    userInfo?.firstname,
                    userInfo?.lastname,
                    phone,
                    !TextUtils.isEmpty(phone),
                    otpVerifyrespPayload.jwt,
                    null,
                    null,
                    System.currentTimeMillis(),
                    true,
                    false,
                    false,
                    AccountManager.DEFAULT_EXPIRY_TIME
                )
                // The new account is stored before the other accounts are marked inactive by its
                // id, and only then is it set active and the list refreshed.
                model.getAccountRepository().deleteGuestAccountIfExists()
                model.getAccountRepository().insertOrUpdateAccountInLocal(newAcc)
                model.getAccountRepository().updateOtherAccountsAsInActive(newAcc.id)
                model.setActiveAccount(newAcc)
                model.refreshAccounts()
                // setValue, unlike postValue, must run on the main thread, so this coroutine is
                // expected to run there.
                otpVerifyResponseLiveData.setValue(
                    ApiResult.Success(
                        otpVerifyrespPayload
                    )
                )
            }
        }
    } catch (e: IOException) {
        Log.e(
            AccountsViewModel::class.simpleName,
            "ApiException on validate otp & creating new account"
        )
        // Code -1 sets network or I/O failures apart from HTTP status codes.
        otpVerifyResponseLiveData.setValue(ApiResult.Error(-1, e.message, null))
    }
}
