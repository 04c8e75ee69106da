/*
 * Returns every stored account from AccountsHelper, with both the list and its entries nullable.
 */
package com.samsung.shop.repositories

import android.util.Log
import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

internal fun AccountRepository.getAccountsListFromLocal():List<Accounts?>? {
    // This trace is logged at error level on every call, tagged with the repository's simple class
    // name.
    Log.e(AccountRepository::class.java.getSimpleName(), "getAccountsList triggered")
    return AccountsHelper.getInstance().getAllAccounts()
}
