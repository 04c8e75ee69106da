/*
 * Removes the local account whose type matches the guest account type, through AccountsHelper.
 */
package com.samsung.shop.repositories

import com.samsung.shop.utilities.AccountType
import com.sec.android.milksdk.core.db.helpers.AccountsHelper

internal fun AccountRepository.deleteGuestAccountIfExistsLocal() {
    AccountsHelper.getInstance().deleteAccount(AccountType.ACCOUNT_TYPE_GUEST.accuontType)
}
