/*
 * Receives an Accounts object when that account is selected, deleted or logged out.
 */
package com.samsung.shop.adapters.profile

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts

interface AccountsActionListener {
    fun onAccountSelected(account: Accounts)

    fun onAccountDeleted(account: Accounts)

    fun onAccountLogout(account: Accounts)
}
