/*
 * Fetches one account from the local database by numeric id through the AccountsHelper singleton;
 * the result is nullable.
 */
package com.samsung.shop.repositories

import com.sec.android.milksdk.core.db.helpers.AccountsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

internal fun AccountRepository.getAccountByIdFromLocalDb(id: Long): Accounts? = AccountsHelper.getInstance().getAccountById(id)
