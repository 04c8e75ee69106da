package com.samsung.shop.viewmodels

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the fallback account before deactivating this one, so the switch happens in one pass.
 */
internal suspend fun AccountsViewModel.logoutAccountFlow(account: Accounts) = withContext(Dispatchers.IO) {
    val recentLoggedinAccount = accountRepository.getRecentLoggedinAccount(account.id.toLong())
    account.isActive = false
    account.isAccountLoggedIn = false
    syncFlag = true
    account.update() // Updating the account as not active.
    updateStoreForAccount(account)
    // With a previous account, that account becomes active; with none, setActiveAccount() is
    // called without one.
    recentLoggedinAccount?.apply {
        isActive = true
        update()
        withContext(Dispatchers.Main) { setActiveAccount(recentLoggedinAccount) } // its live data is set on the main thread
    } ?: setActiveAccount()
    // Refreshing last lets the list reflect both updated accounts.
    refreshAccounts() // Refreshing account
}
