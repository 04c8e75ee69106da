/*
 * Looks up a stored account by id through the shared AccountsHelper instance, with no network call
 * involved.
 */
package com.samsung.shop.repositories

import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

fun AccountRepository.getRecentLoggedinAccount(accountToBeDeletedId: Long) : Accounts? {
    // Yields null when the helper returns no account for this id.
    return AccountsHelper.getInstance().getAccountById(accountToBeDeletedId)
}
