/*
 * Carries a highlighted product's id, image url and click handler; equality and hashing use only
 * the id.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

internal data class HighlightedItem(
    val id: String,
    val url: String?,
    val onClick: () -> Unit
) {
    override fun equals(other: Any?): Boolean {
        return (other as? HighlightedItem)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
