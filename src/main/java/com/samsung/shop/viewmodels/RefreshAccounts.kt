/*
 * Reloads the accounts list in viewModelScope, whose main-thread dispatcher lets the result be
 * assigned directly to accountsLiveData.
 */
package com.samsung.shop.viewmodels

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun AccountsViewModel.refreshAccounts() {
    viewModelScope.launch {
        val accountsList = accountRepository.getAccountsList()
        Log.e(tag, "Refresh Accounts - ${accountsList.size}")
        accountsLiveData.value = accountsList
    }
}
