/*
 * Verifies a login OTP and, on success, stores the resulting account and makes it active. A local
 * account for the store id is updated, or a new one is built; then it is saved, the other accounts
 * are deactivated and the list is refreshed. Every outcome reaches the supplied LiveData as an
 * ApiResult.
 */
package com.samsung.shop.viewmodels

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiResult
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.util.AccountManager
import java.io.IOException

internal suspend fun AccountsViewModel.validateOtpAndUpdateProfile(
    otpVerifyPayLoad: EcomOtpNumberVerifyRequestPayload,
    otpVerifyResponseLiveData: MutableLiveData<ApiResult<EcomOtpVerifyResponse>>, storeId: String?,
    storeName: String, type: AccountType) {
    try {
        val response = accountRepository.verifyLoginAndUpdateProfile(
            otpVerifyPayLoad)
        if (response.isSuccessful) {
            response.body()?.let { otpVerifyResponse ->
                val userId = otpVerifyResponse.userInfo?.otp_verified_phone_number
                val phoneOrEmailId =
                    if (!TextUtils.isEmpty(userId)) userId else otpVerifyPayLoad.userId?.takeIf {
                        TextUtils.isDigitsOnly(
                            it)
                    }
                val emailOrPhone = otpVerifyResponse.userInfo?.email_address
                // Email follows the mirror rule, so one user id fills at most one of the two
                // fields.
                val emailId =
                    if (!TextUtils.isEmpty(emailOrPhone) )  emailOrPhone else
                        otpVerifyPayLoad.userId?.takeIf{
                        !TextUtils.isDigitsOnly(it)}
              // Updates the local account for the store id in place; a null store id or no local
              // match builds a new account from the reply instead.
              val  account= storeId?.let { accountRepository.getAccountByStoreIdFromLocal(it)?.apply {
                    this.otpVerifiedPhoneNumber = phoneOrEmailId
                    this.mobile = phoneOrEmailId
                    this.storeName = storeName
                    // The account counts as verified only when a phone number was found above.
                    this.isOtpVerified = !TextUtils.isEmpty(phoneOrEmailId)
                    this.jwtToken = otpVerifyResponse.jwt
                    this.type = type.accuontType
                    this.isAccountLoggedIn = true
                    this.isActive = true
                } } ?: Accounts(
                    null,
                    type.accuontType,
                    storeId,
                    storeName,
                    true,
                    emailId,
                    phoneOrEmailId,
                    null,
                    otpVerifyResponse.userInfo?.firstname,
                    otpVerifyResponse.userInfo?.lastname,
                    phoneOrEmailId,
                    !TextUtils.isEmpty(phoneOrEmailId),
                    otpVerifyResponse.jwt,
                    null,
                    null,
                    System.currentTimeMillis(),
                    true,
                    false,
                    false,
                    AccountManager.DEFAULT_EXPIRY_TIME
                )
                // The account is saved before its id is used to deactivate the others, and the
                // active account and list are refreshed only after the database changes.
                accountRepository.deleteGuestAccountIfExists()
                accountRepository.insertOrUpdateAccountInLocal(account)
                accountRepository.updateOtherAccountsAsInActive(account.id!!)
                setActiveAccount(account)
                refreshAccounts()
                otpVerifyResponseLiveData.value = ApiResult.Success(otpVerifyResponse)
            } ?: run {
                otpVerifyResponseLiveData.postValue(ApiResult.Error(response.code(),
                    response.message(), null))
            }
        } else {
            try {
                // Reads the server's own status code and message; a missing body or unparsable
                // JSON falls back to the HTTP code and message below.
                val errorResponse = Gson().fromJson(response.errorBody()!!.string(),
                    EcomOtpVerifyResponse::class.java)
                otpVerifyResponseLiveData.postValue(ApiResult.Error(errorResponse.statusCode,
                    errorResponse.message, null))
            } catch (e: Exception) {
                otpVerifyResponseLiveData.postValue(ApiResult.Error(response.code(),
                    response.message(), null))
            }
        }
    } catch (e: IOException) {
        Log.e(AccountsViewModel::class.simpleName,
            "ApiException on validate otp & creating new account")
        // Only IOException is caught at this level: network failures report status -1, and other
        // exceptions reach the caller.
        otpVerifyResponseLiveData.value = ApiResult.Error(-1, e.message, null)
    }
}
