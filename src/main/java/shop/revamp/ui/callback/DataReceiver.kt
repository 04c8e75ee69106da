/*
 * Single-method callback handing a page untyped data that the page must inspect itself.
 */
package shop.revamp.ui.callback

/** A page that takes the data its host or its cards hand to it. */
interface DataReceiver {
    fun onDataReceived(data: Any)
}
