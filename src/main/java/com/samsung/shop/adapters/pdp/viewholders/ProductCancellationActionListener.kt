/*
 * Lets the cancellation and warranty section log an analytics event when a policy link is opened.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductCancellationActionListener: ProductDetailSectionActionListener{
    fun logEvent(name: String, parameters: Map<String, Any>?)
}
