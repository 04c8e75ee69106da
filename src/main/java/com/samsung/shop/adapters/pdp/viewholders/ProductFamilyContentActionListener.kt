/*
 * Callbacks a product-family section raises for live demos, sharing, wishlist toggling and event
 * logging, extending the shared detail-section listener.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product

interface ProductFamilyContentActionListener : ProductDetailSectionActionListener {

    fun onLiveDemoSelected(productName: String, productSku: String)

    fun onShareSelected(productName: String, message: String)

    fun addOrRemoveWishlist(product :Product, isAddWishList: Boolean)

    fun logEvent(eventName: String, mapParams: Map<String, Any?> ?)

}
