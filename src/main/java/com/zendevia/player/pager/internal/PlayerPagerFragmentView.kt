/*
 * The presenter calls initialize from onCreate and close from onCloseButtonClicked.
 */
package com.zendevia.player.pager.internal

/**
 * The pager screen as its presenter drives it: set up the pager at the selected item, close the
 * screen.
 */
internal interface PlayerPagerFragmentView {
    fun initialize(selectedIndex: Int)

    fun close()
}
