/*
 * Loads the local active account on IO, stores it in the shared holder, publishes it on the main
 * thread, then passes it to analytics.
 */
package com.samsung.shop.viewmodels

import com.samsung.shop.utilities.AccountStateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountsViewModel.refreshActiveAccount() = withContext<Unit>(Dispatchers.IO) {
    accountRepository.getActiveAccountFromLocal().apply {
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(this)
        withContext(Dispatchers.Main) { activeAccountLiveData.value = this@apply }
        analytics.setAccountInfo(activeAccountLiveData.value)
    }
}
