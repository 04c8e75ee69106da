/*
 * Declares one callback, showFabButton, which receives an Int position.
 */
package com.samsung.shop.adapters.pdp.listeners

interface ProductDetailActionsListener {

    fun showFabButton(position : Int)

}
