/*
 * Single-method contract for pages that can reset their list position.
 */
package shop.revamp.ui.callback

/** A page whose list can be brought back to its first item (a second tap on its tab). */
interface Scrollable {
    fun scrollToTop()
}
