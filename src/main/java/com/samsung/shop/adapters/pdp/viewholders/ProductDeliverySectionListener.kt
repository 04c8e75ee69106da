/*
 * Callbacks the delivery section uses to pass a new pincode, show store details or an unavailable
 * popup, and log pincode edits with their source.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSectionDelivery

interface ProductDeliverySectionListener : ProductDetailSectionActionListener {

    fun onPincodeChange(pincode : String)
    fun displayStoreDetails(deliveryInfo: ProductSectionDelivery)
    fun displayDeliveryUnAvailablePopup()
    fun logEditPincode(pincode: String, source: String)

}
