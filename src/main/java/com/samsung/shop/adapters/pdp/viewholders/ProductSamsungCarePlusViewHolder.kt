/*
 * Binds the care-plan section of a product page: a sales-pitch text with tappable links, a
 * horizontal list of plans, and a know-more button. bindViewHolder gives the binding a
 * SamsungCarePlanActionListener, which forwards its calls to the section listener after scrolling
 * the plan list on a selection. setSamsungCarePlanItems fills a given RecyclerView with the plans
 * and scrolls it to the selected one.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.ComponentPdpSamsungCareSectionBinding
import com.samsung.shop.adapters.pdp.SamsungCarePlanActionListener
import com.samsung.shop.adapters.pdp.SamsungCarePlansItemsAdapter
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan
import com.samsung.shop.data.model.pdp.ProductSamsungCareSection
import com.samsung.shop.data.model.pdp.ProductSection

class ProductSamsungCarePlusViewHolder internal constructor(
    var componentPdpSamsungCareSectionBinding: ComponentPdpSamsungCareSectionBinding,
    private val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentPdpSamsungCareSectionBinding.root) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val samsungCareSection = productSection as ProductSamsungCareSection
        // The listener passed to the constructor must implement
        // ProductSamsungCareSectionActionListener, or this cast throws ClassCastException.
        val samsungCareSectionActionListener = productDetailSectionActionListener as ProductSamsungCareSectionActionListener
        componentPdpSamsungCareSectionBinding.setProductSection(samsungCareSection)
        // Leading and trailing whitespace is trimmed from the formatted pitch before it is shown.
        componentPdpSamsungCareSectionBinding.salesPitchText.setText(samsungCareSection.getFormattedSalesPitch()?.trim())
        componentPdpSamsungCareSectionBinding.setSamsungCarePlanActionListener(object : SamsungCarePlanActionListener {
            /**
             * update the scrolling recyclerview
             */
            override fun onSamsungCarePlanSelected(planIndex: Int) {
                // Scrolls the chosen plan into view first; the section listener is then told only
                // that a selection happened, without the index.
                componentPdpSamsungCareSectionBinding.carePlansRecyclerView.smoothScrollToPosition(planIndex)

                //Send update with plan selected
                samsungCareSectionActionListener.onSamsungCarePlanSelected()
            }

            /**
             * Without the recyclerview updating the pricing accordingly.
             */
            override fun updatePriceBasedOnPlansAndOffersApplied() {
                samsungCareSectionActionListener.updatePriceBasedOnPlansAndOffersApplied()
            }
        })
        componentPdpSamsungCareSectionBinding.knowMoreButton.setOnClickListener(View.OnClickListener {
            samsungCareSectionActionListener.onSamsungCarePlanKnowMore()
        })
        // LinkMovementMethod makes link spans in the pitch text respond to taps.
        componentPdpSamsungCareSectionBinding.salesPitchText.setMovementMethod(LinkMovementMethod.getInstance())
        componentPdpSamsungCareSectionBinding.executePendingBindings()
    }

    companion object {

        /**
         * Does nothing for a null list. Otherwise it installs a horizontal layout and a new
         * adapter on every call, submits a copy of the list, and jumps to the selected plan
         * without animation.
         */
        @JvmStatic
        fun setSamsungCarePlanItems(
            view: RecyclerView,
            list: List<ProductSamsungCarePlan>?,
            samsungCarePlanActionListener: SamsungCarePlanActionListener
        ) {
            if (list != null) {
                view.setLayoutManager(LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false))
                view.setHasFixedSize(true)
                view.setAdapter(SamsungCarePlansItemsAdapter(samsungCarePlanActionListener))
                val adapter: SamsungCarePlansItemsAdapter = view.getAdapter() as SamsungCarePlansItemsAdapter
                // toList() gives the adapter its own copy, so later changes to the caller's list
                // do not alter what was submitted.
                adapter.submitList(list.toList())
                var index: Int? = null
                // If several plans are selected, the last one wins; if none is, no scroll happens.
                // For example, plans A, B (selected), C scroll to position 1.
                list.forEachIndexed { i: Int, item: ProductSamsungCarePlan ->
                    if (item.isSelected) {
                        index = i
                    }
                }

                index?.let {
                    view.scrollToPosition(it)
                }
            }
        }
    }
}
