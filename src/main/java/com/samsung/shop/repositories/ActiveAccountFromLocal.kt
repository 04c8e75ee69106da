/*
 * Returns the account AccountsHelper marks as active, or null.
 */
package com.samsung.shop.repositories

import android.util.Log
import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

internal fun AccountRepository.getActiveAccountFromLocalDb(): Accounts? {
    // This trace logs at error level on every call, so it shows in release logs too.
    Log.e(AccountRepository::class.java.getSimpleName(), "getActiveAccountFromLocal triggered")
    return AccountsHelper.getInstance().getActiveAccount()
}
