/*
 * An account-scoped wrapper of a single count. The count is passed in rather than computed here,
 * and toString prints it with the account metadata.
 */
package campaign.model

import account.AccountMeta
import account.AccountScopedData

/** How many cards the user has not seen yet. */
class NewCardCountData(appStatus: AccountMeta, val newCardCount: Int) : AccountScopedData(appStatus) {
    override fun toString(): String = "NewCardCountData(accountMeta=$accountMeta, newCardCount=$newCardCount)"
}
