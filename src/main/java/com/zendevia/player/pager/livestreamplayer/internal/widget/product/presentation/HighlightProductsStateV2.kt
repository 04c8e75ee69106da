/*
 * Holds the V2 highlighted items as a set, empty by default, with no duplicates.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

internal data class HighlightProductsStateV2(
    val highlightedItems: Set<HighlightedItemV2> = emptySet(),
)
