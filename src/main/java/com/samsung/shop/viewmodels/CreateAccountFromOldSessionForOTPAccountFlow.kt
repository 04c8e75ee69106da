/*
 * Builds a public-user account from values kept from an earlier session, without any network call,
 * stores it and makes it the only active account. Progress is reported through the given LiveData
 * as STARTED first, then COMPLETED, or FAILED when any exception occurs inside the try, in which
 * case the error is also logged.
 */
package com.samsung.shop.viewmodels

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.OTPAccountMigrateFromOldSessionState
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.util.AccountManager

internal suspend fun AccountsViewModel.createAccountFromOldSessionForOTPAccountFlow(
    otpAccountMigrateFromOldSessionState: MutableLiveData<OTPAccountMigrateFromOldSessionState>,
    userId: String?,
    secondaryUserId: String?,
    isUserOtpVerfied: Boolean,
    jwtToken: String?
) {

    // Set before the try, so observers see STARTED even when the migration fails at once.
    otpAccountMigrateFromOldSessionState.value = OTPAccountMigrateFromOldSessionState.STARTED
    try {
        val accountTypeString = AccountType.ACCOUNT_TYPE_PUBLIC_USER.accuontType
        // A migrated account carries no store, so it gets the same "0" fallback used when a store
        // id is missing.
        val storeId = "0"
        val storeDisplayName = null
        val isActive = true
        var email = userId
        var mobileNumber: String? = null
        val profileId = null
        // A digits-only user id is a phone number; the secondary id is then the e-mail
        if (TextUtils.isDigitsOnly(userId)) {
            mobileNumber = userId
            email = secondaryUserId
        }
        // The device id mirrors the mobile number, so it is null for accounts keyed by e-mail.
        val deviceId = mobileNumber
        val firstName = null
        val lastName = null
        val isOTPUser = isUserOtpVerfied
        val accountDefaultDeviceId = AccountManager.DEFAULT_EXPIRY_TIME

        val jwtTokenValue = jwtToken
        val creationTime: Long = System.currentTimeMillis()

        // The SSO guid and API server URL positions are null because an old session supplies
        // neither.
        val account: Accounts = Accounts(
            null,
            accountTypeString,
            storeId,
            storeDisplayName,
            isActive,
            email,
            mobileNumber,
            profileId,
            firstName,
            lastName,
            deviceId,
            isOTPUser,
            jwtTokenValue,
            null,
            null,
            creationTime,
            true,
            false,
            false,
            accountDefaultDeviceId
        )
        accountRepository.insertOrUpdateAccountInLocal(account)
        // Called after the insert so that it receives the id the insert left on the account.
        accountRepository.updateOtherAccountsAsInActive(account.id)
        setActiveAccount(account)
        refreshAccountsList()

        otpAccountMigrateFromOldSessionState.value = OTPAccountMigrateFromOldSessionState.COMPLETED

    } catch (e: Exception) {
        otpAccountMigrateFromOldSessionState.value = OTPAccountMigrateFromOldSessionState.FAILED
        Log.e(
            tag, "createAccountFromOldSessionForOTPAccount failed - " +
                    "${e.message}"
        )
    }

}
