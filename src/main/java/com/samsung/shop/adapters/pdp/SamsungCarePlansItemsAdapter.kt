/*
 * Shows protection plans as selectable cards and keeps at most one of them selected after any tap.
 * The selection flag lives on each ProductSamsungCarePlan object in the adapter's current list,
 * not in the adapter itself. A tap changes those flags, asks RecyclerView to rebind the rows it
 * touched, and then tells the action listener which position was tapped. Finally it asks the
 * listener to recompute the price.
 */
package com.samsung.shop.adapters.pdp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.ComponentPdpSamsungCareItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan

/**
 * Rows are diffed with ProductSamsungCarePlansItemDiffCallback. Because the flags are changed in
 * place, the adapter calls notifyItemChanged itself instead of submitting a new list.
 */
class SamsungCarePlansItemsAdapter(private val samsungCarePlanActionListener: SamsungCarePlanActionListener) : ListAdapter<ProductSamsungCarePlan, SamsungCarePlansItemsAdapter.ProductSamsungCarePlusViewHolder?>(ProductSamsungCarePlansItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSamsungCarePlusViewHolder {
        val componentPdpSamsungCareItemBinding: ComponentPdpSamsungCareItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.component_pdp_samsung_care_item, parent, false)
        return ProductSamsungCarePlusViewHolder(componentPdpSamsungCareItemBinding)
    }

    override fun onBindViewHolder(holder: ProductSamsungCarePlusViewHolder, position: Int) {
        val productSamsungCarePlan: ProductSamsungCarePlan = getItem(position)
        holder.componentPdpSamsungCareItemBinding.setPlan(productSamsungCarePlan)
        // Set on every bind, because a recycled view may still show another plan's selected state.
        holder.componentPdpSamsungCareItemBinding.container.isSelected = productSamsungCarePlan.isSelected
        NavigationUtils.bindToItemView(holder.componentPdpSamsungCareItemBinding.cardLayout, holder.itemView)
        // A new listener is attached on each bind, and it uses the position from that bind.
        holder.componentPdpSamsungCareItemBinding.root.setOnClickListener { view: View? ->
            // toggle the tapped plan and deselect every other selected plan
            var selectedIndex = 0
            // Example: three plans with index 2 selected, and index 0 is tapped. Plan 0 flips to
            // selected and plan 2 is cleared, so both rows are rebound and plan 1 is untouched.
            // Tapping plan 0 again flips it off, which leaves no plan selected.
            for (planIndex in currentList) {
                if (selectedIndex == position) {
                    planIndex.isSelected = !planIndex.isSelected
                    notifyItemChanged(selectedIndex)
                } else if (planIndex.isSelected) {
                    planIndex.isSelected = (false)
                    notifyItemChanged(selectedIndex)
                }
                selectedIndex++
            }
            // Called after the loop, so the listener sees the updated flags. The price update
            // comes last, after the selection is reported.
            samsungCarePlanActionListener.onSamsungCarePlanSelected(position)
            samsungCarePlanActionListener.updatePriceBasedOnPlansAndOffersApplied()
        }
        holder.componentPdpSamsungCareItemBinding.executePendingBindings()
    }

    inner class ProductSamsungCarePlusViewHolder(var componentPdpSamsungCareItemBinding: ComponentPdpSamsungCareItemBinding) : RecyclerView.ViewHolder(componentPdpSamsungCareItemBinding.root)
}
