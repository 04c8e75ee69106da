/*
 * An account-scoped snapshot. cardCount is passed in as a number rather than counted here, and
 * toString prints every field with the account metadata.
 */
package campaign.model

import account.AccountMeta
import account.AccountScopedData

/** The inbox at a glance: its categories, how many cards it holds and whether a sync is running. */
class CardSummary(
    appStatus: AccountMeta,
    val categories: List<String>,
    val cardCount: Int,
    val isSyncInProgress: Boolean
) : AccountScopedData(appStatus) {
    override fun toString(): String =
        "CardSummary(accountMeta=$accountMeta, categories=$categories, cardCount=$cardCount, isSyncInProgress=$isSyncInProgress)"
}
