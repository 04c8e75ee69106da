/*
 * Switches the active account to one stored locally, posting STARTED and then COMPLETED to the
 * given LiveData around the work.
 */
package com.samsung.shop.viewmodels

import androidx.lifecycle.MutableLiveData
import com.samsung.shop.utilities.AccountSwitchState

internal suspend fun AccountsViewModel.switchAccount(accountSwitchState: MutableLiveData<AccountSwitchState>, selectedAccountId: Long) {
    accountSwitchState.postValue(AccountSwitchState.STARTED)
    setSyncFlag(true)
    val newActiveAccount = accountRepository.getAccountByIdFromLocal(selectedAccountId)
    // An unknown id skips all updates, but COMPLETED is still posted.
    newActiveAccount?.let {
        newActiveAccount.isActive = true
        newActiveAccount.recentLoginTime = System.currentTimeMillis()
        newActiveAccount.update()
        //updating other accounts as inActive
        accountRepository.updateOtherAccountsAsInActive(newActiveAccount.id)
        // Both database writes happen before the active account is set and the list is refreshed.
        setActiveAccount(newActiveAccount,)
        refreshAccounts()
    }
    accountSwitchState.postValue(AccountSwitchState.COMPLETED)
}
