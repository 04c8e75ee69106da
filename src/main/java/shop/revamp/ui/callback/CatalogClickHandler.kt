/*
 * Single-method callback through which deck views report a tapped deck and its position.
 */
package shop.revamp.ui.callback

import com.samsung.revamp.data.model.Deck

/** Opens what a card of a deck links to. */
interface CatalogClickHandler {
    fun onDeckClicked(deck: Deck, position: Int)
}
