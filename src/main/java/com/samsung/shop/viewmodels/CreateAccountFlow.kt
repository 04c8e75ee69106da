/*
 * Exchanges an SSO auth request for a JWT and, on success, builds an Accounts row from the
 * response's store and user info plus the caller's access token, SSO guid and API server URL. That
 * row replaces any guest account, is stored, becomes the only active account, and the account list
 * is refreshed. The outcome is posted to createJWTTokenLiveData, and for SA users a LoginEvent is
 * also posted. An HTTP error posts its status code and message, and an IOException posts code -1
 * with the exception message.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.samsung.ecom.net.ssoapi.payload.SSOAuthRequestPayload
import com.samsung.ecom.net.ssoapi.payload.SSOAuthResponsePayload
import com.samsung.shop.data.model.login.LoginEvent
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.ApiResult
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.util.AccountManager
import java.io.IOException

internal suspend fun AccountsViewModel.createAccountFlow(
    ssoAuthRequestPayload: SSOAuthRequestPayload,
    createJWTTokenLiveData: MutableLiveData<ApiResult<SSOAuthResponsePayload>>,
    type: AccountType,
    accessToken: String?,
    ssoGuid: String?,
    apiServerUrl: String?
) {
    try {
        // Only IOException is caught here, so any other exception from this call or the steps
        // below propagates to the caller.
        val response = accountRepository.generateJWTToken(ssoAuthRequestPayload)
        if (response.isSuccessful) {
            response.body()?.let {
                val accountTypeString = type.accuontType
                // A missing or empty store id falls back to "0": a response with storeId "" stores
                // "0", and one with "123" stores "123".
                val storeId =
                    if (!it.storeInfo?.storeId.isNullOrEmpty()) it.storeInfo?.storeId else "0"

                // An empty display name is stored as null rather than "", so the account never
                // holds a blank name.
                val storeDisplayName = if (!it.storeInfo?.storeDisplayName.isNullOrEmpty()) {
                    it.storeInfo?.storeDisplayName
                } else {
                    null
                }

                val email = it.userInfo?.email
                val mobileNumber = it.userInfo?.phoneNumber
                val firstName = it.userInfo?.firstname
                val lastName = it.userInfo?.lastname
                val jwtToken = it.jwt
                val creationTime = System.currentTimeMillis()
                val isActive = true
                val accountDefaultDeviceId = AccountManager.DEFAULT_EXPIRY_TIME
                // The id is null here and is read again after the insert below; the positional
                // order must match the Accounts constructor.
                val newAccount = Accounts(
                    null,
                    accountTypeString,
                    storeId,
                    storeDisplayName,
                    isActive,
                    email,
                    mobileNumber,
                    accessToken,
                    firstName,
                    lastName,
                    null,
                    false,
                    jwtToken,
                    ssoGuid,
                    apiServerUrl,
                    creationTime,
                    true,
                    false,
                    false,
                    accountDefaultDeviceId
                )

                // Any guest account is removed before the new account is inserted.
                accountRepository.deleteGuestAccountIfExists()
                accountRepository.insertOrUpdateAccountInLocal(newAccount)
                // Runs after the insert, so the id passed is whatever the insert left on
                // newAccount rather than the null given to the constructor.
                accountRepository.updateOtherAccountsAsInActive(newAccount.id)
                setActiveAccount(newAccount)
                refreshAccounts()
                // Posted only after the local database and active account are updated, so
                // observers reacting to Success see the new account already active.
                createJWTTokenLiveData.value = ApiResult.Success(it)
                if (type == AccountType.ACCOUNT_TYPE_SA_USER) {
                    // Only SA users get a login event; other account types rely on
                    // createJWTTokenLiveData alone.
                    loginEventLiveData.value = LoginEvent(true, "0")
                }
            }
        } else {
            createJWTTokenLiveData.value = ApiResult.Error(response.code(), response.message())
            if (type == AccountType.ACCOUNT_TYPE_SA_USER) {
                loginEventLiveData.value = LoginEvent(false, "0")
            }
        }
    } catch (e: IOException) {
        // -1 stands in for an HTTP status because no response was received.
        createJWTTokenLiveData.value = ApiResult.Error(-1, e.message)
        if (type == AccountType.ACCOUNT_TYPE_SA_USER) {
            loginEventLiveData.value = LoginEvent(false, "0")
        }
    }
}
