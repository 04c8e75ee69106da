/*
 * Turns an API promo-offer inventory record into a product-detail inventory model, mapping its raw
 * status onto the ProductInventoryStatus enum.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecom.net.ecom.api.model.EcomPromoOfferProductInventory
import com.samsung.shop.utilities.ProductInventoryStatus

data class ProductInventory (
    var status: ProductInventoryStatus = ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_OUT_OF_STOCK,
    val netAvailable: Int? = null,
    var customStockMessage: String? = null
) {
    companion object {
        /**
         * Returns null for a null input; otherwise copies the message and net availability
         * unchanged and resolves only the status.
         */
        fun  build(inventory: EcomPromoOfferProductInventory?) : ProductInventory? {
            if (inventory == null)
                return null
            // Unknown status values fall back to out of stock
            var inventoryStatus = ProductInventoryStatus.PRODUCT_INVENTORY_STATUS_OUT_OF_STOCK
            var isValidStatus=false
            // Checks each enum constant for one whose inventoryStatus equals the raw status, so
            // fromStatus is only called when a match exists.
            for (value in ProductInventoryStatus.values()){
                if (value.inventoryStatus==inventory.status){
                    isValidStatus=true
                    break
                }
            }
            if(isValidStatus)
                // The !! throws if fromStatus returns null despite the match found above.
                inventoryStatus = ProductInventoryStatus.fromStatus(inventory.status)!!
            return ProductInventory(
                status = inventoryStatus,
                customStockMessage = inventory.customStockMessage,
                netAvailable = inventory.netAvailable
            )
        }
    }
}
