/*
 * Delivery speed options with their labels: priority or standard.
 */
package com.samsung.shop.utilities

enum class DeliveryModeType(val deliveryModeType: String) {
    DELIVERY_MODE_TYPE_PRIORITY("priority delivery"),
    DELIVERY_MODE_TYPE_STANDARD("standard")
}
