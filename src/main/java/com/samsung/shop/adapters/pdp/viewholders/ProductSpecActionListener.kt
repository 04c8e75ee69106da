/*
 * Section listener that also accepts analytics events by name, with an optional map of nullable
 * property values.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductSpecActionListener : ProductDetailSectionActionListener {
    fun logEvent(eventName: String, param : Map<String, Any?>?)
}
