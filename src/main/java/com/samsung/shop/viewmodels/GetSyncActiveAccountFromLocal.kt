/*
 * Reads the active account through accountRepository on the IO dispatcher and returns it, possibly
 * null, to the caller.
 */
package com.samsung.shop.viewmodels

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AccountsViewModel.getSyncActiveAccountFromLocal(): Accounts? = withContext(Dispatchers.IO) {
    accountRepository.getActiveAccountFromLocal()
}
