/*
 * Pairs one category's card list with the account metadata passed up to AccountScopedData.
 */
package campaign.model

import account.AccountMeta
import account.AccountScopedData

/** The cards of one category. */
class CardData(appStatus: AccountMeta, val cards: List<Card>) : AccountScopedData(appStatus) {
    override fun toString(): String = "CardData(accountMeta=$accountMeta, cards=$cards)"
}
