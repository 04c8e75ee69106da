/*
 * Saves an account locally, makes it the active account, then refreshes the account list, in that
 * order.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

internal suspend fun AccountsViewModel.updateAccount(account: Accounts) {
    try {
        //insert/update account in local
        accountRepository.insertOrUpdateAccountInLocal(account)
        //setting active account
        setActiveAccount(account)
        //refreshing accounts list.
        refreshAccounts()
        Log.e(LogTags.getAccountTag(), "Update Account success")
    } catch (e: Exception) {
        // An exception from any step skips the steps after it and is only logged, so callers are
        // not told of the failure.
        Log.e(AccountsViewModel::class.simpleName, "Update Account Failed ")
    }
}
