/*
 * Both fields are var, so clicks and show counts are updated in place.
 */
package campaign.model

/** What the user did with a card on this device. */
class CardState(var isClicked: Boolean, var showCount: Long) {
    override fun toString(): String = "CardState(isClicked=$isClicked, showCount=$showCount)"
}
