/*
 * A fun interface, so a lambda taking the flag serves.
 */
package com.zendevia.storyblock

/** Told when the shopping overlay of a story block opens (true) or closes (false). */
fun interface StoryBlockShoppingOverlayListener {
    fun onShoppingOverlayStateChanged(isOpen: Boolean)
}
