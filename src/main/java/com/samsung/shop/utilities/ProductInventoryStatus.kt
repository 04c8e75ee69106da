/*
 * Stock states of a product with their status strings; fromStatus maps a string back to its
 * constant.
 */
package com.samsung.shop.utilities

enum class ProductInventoryStatus(val inventoryStatus: String) {
    PRODUCT_INVENTORY_STATUS_IN_STOCK("InStock"),
    PRODUCT_INVENTORY_STATUS_BACK_ORDERED("Backordered"),
    PRODUCT_INVENTORY_STATUS_OUT_OF_STOCK("OutOfStock"),
    PRODUCT_INVENTORY_STATUS_PRE_ORDER("Preorder");

    companion object {
        /**
         * Exact, case-sensitive match: "InStock" gives PRODUCT_INVENTORY_STATUS_IN_STOCK, but
         * "instock" or any unknown status gives null.
         */
        fun fromStatus(status: String): ProductInventoryStatus? {
            for (inventoryStatus in values()) {
                if (inventoryStatus.inventoryStatus == status) return inventoryStatus
            }
            return null
        }
    }
}
