/*
 * Passes each screen event straight to the view and keeps no state, so the presenter itself needs
 * no particular call order.
 */
package com.zendevia.player.pager.internal

/**
 * Starts the pager at the item the player was opened on and closes the screen when the user taps
 * close.
 */
internal class PlayerPagerFragmentPresenter(
    private val view: PlayerPagerFragmentView,
) {
    /**
     * The index reaches the view unchecked, so out-of-range values are the view's to handle.
     */
    fun onCreate(selectedIndex: Int) {
        view.initialize(selectedIndex)
    }

    fun onCloseButtonClicked() {
        view.close()
    }
}
