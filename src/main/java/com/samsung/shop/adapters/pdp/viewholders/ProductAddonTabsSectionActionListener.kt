/*
 * Callbacks the add-on tab header uses to report a newly chosen group name and to log analytics
 * events.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductAddonTabsSectionActionListener : ProductDetailSectionActionListener {
    fun onAddOnGroupChanged(addonGroupName: String)
    fun logEvent(name: String, parameters: Map<String, Any>?)
}
