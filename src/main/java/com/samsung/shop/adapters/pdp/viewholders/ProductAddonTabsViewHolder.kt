/*
 * Binds the tab header that switches between add-on groups. bindViewHolder stores the cast
 * listener, puts the header model into the binding, and then wires the arrow buttons and the tab
 * listener. The arrow buttons only move the TabLayout selection by one tab. That selection change
 * fires onTabSelected, which is the single place that updates selectedTabIndex, notifies the
 * listener and logs the event.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.samsung.ecomm.databinding.ComponentPdpAddOnsTabsBinding
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionAddOnHeader

class ProductAddonTabsViewHolder(
        var componentPdpAddOnsTabsBinding: ComponentPdpAddOnsTabsBinding,
        private val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentPdpAddOnsTabsBinding.getRoot()) {

    /**
     * Set on each bind from the constructor listener; reading it before the first bindViewHolder
     * throws UninitializedPropertyAccessException.
     */
    lateinit var productAddonTabsSectionActionListener: ProductAddonTabsSectionActionListener

    private fun displayAddOnHeader(productSectionAddOnHeader: ProductSectionAddOnHeader, componentPdpAddOnsTabsBinding: ComponentPdpAddOnsTabsBinding) {
        // The arrows are hidden for two or fewer titles; for three or more, nothing here changes
        // their visibility, so they keep what the layout or an earlier bind set.
        if (productSectionAddOnHeader.headersTitle.size <=2){
            componentPdpAddOnsTabsBinding.previousTabButton.visibility = View.GONE
            componentPdpAddOnsTabsBinding.nextTabButton.visibility = View.GONE
        }
        componentPdpAddOnsTabsBinding.previousTabButton.setOnClickListener {
            val pos = componentPdpAddOnsTabsBinding.addOnTabLayout.getSelectedTabPosition()
            // Position 0 is the first tab, so the back arrow does nothing there.
            if (pos > 0)
                componentPdpAddOnsTabsBinding.addOnTabLayout.selectTab(componentPdpAddOnsTabsBinding.addOnTabLayout.getTabAt(pos-1))
        }

        componentPdpAddOnsTabsBinding.nextTabButton.setOnClickListener {
            val pos = componentPdpAddOnsTabsBinding.addOnTabLayout.getSelectedTabPosition()
            // Stops at the last tab so getTabAt is never asked for a position past the end.
            if (pos < productSectionAddOnHeader.headersTitle.size - 1)
                componentPdpAddOnsTabsBinding.addOnTabLayout.selectTab(componentPdpAddOnsTabsBinding.addOnTabLayout.getTabAt(pos+1))
        }

        componentPdpAddOnsTabsBinding.addOnTabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // Comparing with the stored index skips events for a tab the model already has
                    // selected, so the listener and the log fire only on a real change. For
                    // example, with index 1 stored, a tap on tab 2 stores 2 and reports
                    // headersTitle[2].
                    if (position != productSectionAddOnHeader.selectedTabIndex) {
                        productSectionAddOnHeader.selectedTabIndex = position
                        productAddonTabsSectionActionListener.onAddOnGroupChanged(productSectionAddOnHeader.headersTitle.get(productSectionAddOnHeader.selectedTabIndex))
                        // Requests a rebind of every expression so views that depend on
                        // selectedTabIndex show the new group.
                        componentPdpAddOnsTabsBinding.invalidateAll()

                        val eventParams: MutableMap<String, Any> = mutableMapOf()
                        eventParams.put("Frequent_tab", productSectionAddOnHeader.headersTitle.get(productSectionAddOnHeader.selectedTabIndex))
                        productAddonTabsSectionActionListener.logEvent("PDP_FrequentTabClicks", eventParams)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val productSectionAddOnHeader = productSection as ProductSectionAddOnHeader
        productAddonTabsSectionActionListener = productDetailSectionActionListener as ProductAddonTabsSectionActionListener
        componentPdpAddOnsTabsBinding.addOnHeaderDetails = productSection
        displayAddOnHeader(productSectionAddOnHeader, componentPdpAddOnsTabsBinding)
        componentPdpAddOnsTabsBinding.executePendingBindings()
    }
}
