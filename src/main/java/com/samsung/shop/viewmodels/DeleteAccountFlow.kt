/*
 * Deletes an account, then makes the recently logged-in account active, or clears the active
 * account if none, and refreshes.
 */
package com.samsung.shop.viewmodels

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

internal suspend fun AccountsViewModel.deleteAccountFlow(account: Accounts) {

    //Save available recently logged in account
    val recentlyLoggedinAccount = accountRepository.getRecentLoggedinAccount(account.id)
    // The fallback account is looked up before this delete.
    account.delete()

    setSyncFlag(true)
    updateStoreForAccount(account)

    if (recentlyLoggedinAccount != null) {
        recentlyLoggedinAccount.isActive = true
        recentlyLoggedinAccount.update()
        setActiveAccount(recentlyLoggedinAccount)
    } else {
        setActiveAccount(null)
    }

    refreshAccounts()
}
