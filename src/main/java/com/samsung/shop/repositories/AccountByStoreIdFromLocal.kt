/*
 * Fetches one account from local storage by its string store id through AccountsHelper; the result
 * is nullable.
 */
package com.samsung.shop.repositories

import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

internal fun AccountRepository.getAccountByStoreIdFromLocalDb(storeId: String): Accounts? = AccountsHelper.getInstance().getAccountByStoreId(storeId)
