/*
 * Passes the given id to updateOthersAsInactive on the shared AccountsHelper instance.
 */
package com.samsung.shop.repositories

import com.sec.android.milksdk.core.db.helpers.AccountsHelper

class UpdateOtherAccountsAsInActiveAction(
    private val id: Long
) {
    suspend operator fun invoke() {
        AccountsHelper.getInstance().updateOthersAsInactive(id)
    }
}
