/*
 * Single-method callback reporting a deck that became visible, with its position.
 */
package shop.revamp.ui.callback

import com.samsung.revamp.data.model.Deck

/** Told when a deck is shown, so the page can track it once. */
interface DeckCallback {
    fun onDeckShown(deck: Deck, position: Int)
}
