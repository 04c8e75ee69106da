/*
 * Lets a tab's host ask its screen to return to the top.
 */
package core.ui.ecomm.common

/** A screen whose content can be brought back to its top (a second tap on its tab). */
interface ScrollToTop {
    fun scrollToTop()
}
