/*
 * Binds a gift add-on section, showing its HTML message and add-on list and letting each tab
 * expand or collapse. The shared listener must also implement ProductGiftSectionActionListener. An
 * inline ProductAddOnItemsActionListener forwards only price updates and showBundleItems to that
 * listener; logEvent, add-on count updates and variant updates are ignored. The companion binding
 * adapter fills the RecyclerView with an AddOnItemsAdapter built from that inline listener.
 * Tapping the toggle flips the expanded flag stored for the selected tab, then rebinds the section
 * so the layout shows the new state.
 */
package com.samsung.shop.adapters.pdp.viewholders

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.ComponentPdpAddOnsSectionContentBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.adapters.pdp.AddOnItemsAdapter
import com.samsung.shop.adapters.pdp.ProductAddOnItemsActionListener
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductAddOnDetail
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionGift

class ProductGiftSectionViewHolder(var componentPdpAddOnsSectionContentBinding: ComponentPdpAddOnsSectionContentBinding, private val productDetailSectionActionListener: ProductDetailSectionActionListener) : ProductSectionViewHolder(componentPdpAddOnsSectionContentBinding.root) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val section = productSection as ProductSectionGift
        val productGiftSectionActionListener =
            productDetailSectionActionListener as ProductGiftSectionActionListener

        componentPdpAddOnsSectionContentBinding.section = section
        // A null or blank message clears the text; otherwise the HTML is converted to styled text
        // and trimmed of surrounding whitespace.
        componentPdpAddOnsSectionContentBinding.sectionMessage.text = if(section.sectionMessage.isNullOrBlank())
            null
        else
            NavigationUtils.fromHtml(section.sectionMessage).trim()


        // A new listener is built on every bind, so it always forwards to the listener cast during
        // this bind.
        componentPdpAddOnsSectionContentBinding.actionListener =
            object : ProductAddOnItemsActionListener {
                override fun logEvent(eventType: String, eventPackage: Map<String, Any>) {

                }

                override fun updatePriceBasedOnPlansAndOffersApplied() {
                    productGiftSectionActionListener.updatePriceBasedOnPlansAndOffersApplied()
                }

                override fun updateAddOnSelectedCountInAddOnOverviewSection(productAddOnDetail: ProductAddOnDetail) {
                }

                override fun updateAddOnSectionOnVariantUpdate() {
                }

                override fun showBundleItems(addOnFamilyId: String, positionToScroll: Int) {
                    productGiftSectionActionListener.showBundleItems(addOnFamilyId, positionToScroll)
                }

            }

        componentPdpAddOnsSectionContentBinding.container.background =
            ContextCompat.getDrawable(
                componentPdpAddOnsSectionContentBinding.root.context,
                R.drawable.comp_background_rect_round_corner
            )

        componentPdpAddOnsSectionContentBinding.expandToggle.setOnClickListener{
            // Only toggle tabs that already have an expanded state recorded
            section.isTabSectionExpandedMapping[section.selectedTabIdentifier]?.let { isExpanded ->
                section.isTabSectionExpandedMapping[section.selectedTabIdentifier] = !isExpanded
                // Reassigning the same section makes the binding read it again, so views tied to
                // the expanded mapping update; for example, a mapping entry for the selected tab
                // of false becomes true.
                componentPdpAddOnsSectionContentBinding.section = section
            }
        }

        // Applies the section, message and listener at once, so a recycled holder does not show
        // stale content.
        componentPdpAddOnsSectionContentBinding.executePendingBindings()
    }

    companion object {
        /**
         * Runs when the layout binds both the list and listener attributes to a RecyclerView.
         */
        @BindingAdapter("list", "productAddOnItemsActionListener")
        @JvmStatic
        fun setAddOnItems(
            view: RecyclerView,
            list: List<ProductAddOnDetail>?,
            productAddOnItemsActionListener: ProductAddOnItemsActionListener
        ) {
            // A null list leaves the RecyclerView's existing layout manager and adapter in place.
            list?.let { addOnList ->
                with(view) {
                    background = null
                    layoutManager =
                        LinearLayoutManager(
                            this.context,
                            RecyclerView.VERTICAL,
                            false
                        )
                    // Each call replaces the layout manager and adapter, so earlier adapter state
                    // is dropped; the adapter receives a new copy of the list.
                    adapter = AddOnItemsAdapter(productAddOnItemsActionListener, true)

                    (adapter as AddOnItemsAdapter).submitList(addOnList.toList())
                }
            }
        }

    }
}
