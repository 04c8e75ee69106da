/*
 * Saves the given account row through the shared AccountsHelper instance, inserting it or updating
 * the existing one.
 */
package com.samsung.shop.repositories

import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

class InsertOrUpdateAccountInLocalAction(private val accounts: Accounts) {
    suspend operator fun invoke() {
        AccountsHelper.getInstance().insertOrUpdate(accounts)
    }
}
