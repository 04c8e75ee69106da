/*
 * Binds an add-on content section into a product detail row. Each bind sets the section on the
 * binding and wraps the host listener, cast to ProductAddOnContentSectionActionListener, in an
 * item listener that forwards price, selected-count and bundle requests. It also wires the header
 * to toggle the selected tab's expanded flag and rebind. setAddOnItems is a static RecyclerView
 * extension that fills the list with a vertical AddOnItemsAdapter.
 */
package com.samsung.shop.adapters.pdp.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.ecomm.databinding.ComponentPdpAddOnsSectionContentBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.AddOnItemsAdapter
import com.samsung.shop.adapters.pdp.ProductAddOnItemsActionListener
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductAddOnDetail
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionAddOnContent

class ProductAddOnContentViewHolder(
    var componentPdpAddOnsSectionContentBinding: ComponentPdpAddOnsSectionContentBinding,
    private val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentPdpAddOnsSectionContentBinding.root) {
    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val productAddOnContent = productSection as ProductSectionAddOnContent

        // Throws ClassCastException if the host listener does not implement the add-on content
        // interface.
        val productAddOnContentSectionActionListener =
            productDetailSectionActionListener as ProductAddOnContentSectionActionListener
        componentPdpAddOnsSectionContentBinding.section = productAddOnContent
        // A new forwarding object is made on every bind; variant updates and log events stop here
        // and are not passed on.
        componentPdpAddOnsSectionContentBinding.itemsListener =
            object : ProductAddOnItemsActionListener {
                override fun updatePriceBasedOnPlansAndOffersApplied() {
                    productAddOnContentSectionActionListener.updatePriceBasedOnPlansAndOffersApplied()
                }

                override fun updateAddOnSelectedCountInAddOnOverviewSection(productAddOnDetail: ProductAddOnDetail) {
                    productAddOnContentSectionActionListener.updateAddOnSelectedCountInAddOnOverviewSection(
                        productAddOnDetail
                    )
                }

                override fun updateAddOnSectionOnVariantUpdate() {}

                override fun showBundleItems(addOnFamilyId : String, adapterPosition : Int) {
                    productAddOnContentSectionActionListener.showBundleItems(addOnFamilyId, adapterPosition)
                }

                override fun logEvent(eventName: String, customParams: Map<String, Any>) {}
            }
        // The background drawable is applied again on every bind, using the row's own context.
        componentPdpAddOnsSectionContentBinding.backgroundView.background = ContextCompat.getDrawable(componentPdpAddOnsSectionContentBinding.root.context, R.drawable.comp_background_rect_round_corner)
        componentPdpAddOnsSectionContentBinding.headerView.setOnClickListener {
            // Toggles only when the map already holds the selected tab, so true becomes false and
            // back, while a missing key makes the click do nothing; the section is then reassigned
            // so the binding redraws.
            productAddOnContent.isTabSectionExpandedMapping[productAddOnContent.selectedTabIdentifier]?.let {
                productAddOnContent.isTabSectionExpandedMapping[productAddOnContent.selectedTabIdentifier] = !it
                componentPdpAddOnsSectionContentBinding.section = productAddOnContent
            }
        }
        // Applies the pending binding changes now, so the row is measured with this section's
        // data.
        componentPdpAddOnsSectionContentBinding.executePendingBindings()
    }

    companion object {
        @JvmStatic
        fun RecyclerView.setAddOnItems(list: List<ProductAddOnDetail>?, productAddOnItemsActionListener: ProductAddOnItemsActionListener) {
            // A null list leaves the RecyclerView untouched.
            list?.let {
                // Each call installs a fresh layout manager and adapter, replacing any earlier
                // ones; toList then hands the adapter a new list rather than the caller's.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = AddOnItemsAdapter(productAddOnItemsActionListener)
                (adapter as AddOnItemsAdapter).submitList(it.toList())
            }
        }
    }
}
