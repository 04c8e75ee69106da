/*
 * Shows each product variant group as a row whose data-bound layout receives the group and a relay
 * listener. A change to a variant inside the row is passed straight to the group-level action
 * listener. The companion object has static extension functions. One sets a TextView's title from
 * a variant name, using a JSON override table when one exists. The other fills a RecyclerView with
 * a horizontal VariantsAdapter and scrolls to the selected variant.
 */
package com.samsung.shop.adapters.pdp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.ComponentPdpSectionVariantGroupItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.data.model.pdp.ProductVariantGroup
import com.sec.android.milksdk.core.util.AppUtils
import com.samsung.ecom.net.util.EcomFlowGate
import org.json.JSONException
import org.json.JSONObject

class VariantGroupsAdapter(private val productVariantGroupActionListener: ProductVariantGroupActionListener) : ListAdapter<ProductVariantGroup, VariantGroupsAdapter.ProductVariantGroupViewHolder?>(ProductVariantGroupsItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVariantGroupViewHolder {
        val componentPdpSectionVariantGroupItemBinding: ComponentPdpSectionVariantGroupItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.component_pdp_section_variant_group_item, parent, false)
        return ProductVariantGroupViewHolder(componentPdpSectionVariantGroupItemBinding)
    }

    override fun onBindViewHolder(holder: ProductVariantGroupViewHolder, position: Int) {
        holder.componentPdpSectionVariantGroupItemBinding.setGroup(getItem(position))
        // A fresh relay object is made on each bind. It only forwards OnVariantItemChanged to the
        // adapter's listener.
        holder.componentPdpSectionVariantGroupItemBinding.setActionListener(object : ProductVariantActionListener {
            override fun OnVariantItemChanged(productVariant: ProductVariant) {
                productVariantGroupActionListener.OnVariantItemChanged(productVariant)
            }
        })
        holder.componentPdpSectionVariantGroupItemBinding.executePendingBindings()
    }

    /**
     * The view type is the ordinal of the group's childItemType. onCreateViewHolder ignores it and
     * inflates the same layout for every group.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).childItemType.ordinal
    }

    inner class ProductVariantGroupViewHolder(var componentPdpSectionVariantGroupItemBinding: ComponentPdpSectionVariantGroupItemBinding) : RecyclerView.ViewHolder(componentPdpSectionVariantGroupItemBinding.root)

    companion object {
        @JvmStatic
        fun TextView.setCardTitle(variantName: String?) {
            // A null name returns at once, and the TextView keeps its current text.
            var variantName: String? = variantName ?: return
            var result: String? = null
            // The override table is a JSON object that maps raw variant names to display names.
            // optString falls back to the raw name when the key is absent. Malformed JSON is
            // swallowed, so result stays null and the raw name is shown.
            val jsonObject = AppUtils.getVariantNameOverrides()
            if (!EcomFlowGate.isBlank(jsonObject)) {
                try {
                    result = JSONObject(jsonObject).optString(variantName, variantName)
                } catch (exception: JSONException) {
                }
            }
            if (result != null) {
                variantName = result
            }

            text = variantName
        }

        @JvmStatic
        fun RecyclerView.setVariantItems(variantItems: List<ProductVariant>?, productVariantActionListener: ProductVariantActionListener) {
            if (variantItems != null) {
                // Each call installs a new layout manager and a new VariantsAdapter, replacing any
                // previous ones. The list is copied into a mutable list before it is submitted.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = VariantsAdapter(productVariantActionListener)
                val adapter = this.adapter as VariantsAdapter
                adapter.submitList(variantItems.toMutableList())
                // If several variants are flagged, the last one wins. For example, flags at
                // indexes 1 and 3 scroll to 3, and no flagged variant means no scroll.
                var scrollPosition: Int? = null
                // the last selected variant decides the scroll position
                variantItems.forEachIndexed { index, variant ->
                    if (variant.selected) scrollPosition = index
                }
                scrollPosition?.let { scrollToPosition(it) }
            }
        }
    }
}
