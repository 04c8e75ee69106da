/*
 * Pairs an unclicked count with its account, passing the account metadata up to AccountScopedData.
 */
package campaign.model

import account.AccountMeta
import account.AccountScopedData

class UnClickedCountData(
    accountMeta: AccountMeta,
    val count: Long
) : AccountScopedData(accountMeta) {

    override fun toString(): String {
        return "UnClickedCountData(accountMeta=$accountMeta, count=$count)"
    }
}
