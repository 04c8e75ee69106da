/*
 * Shows the variants of one add-on group, drawing colour variants as circles and every other kind
 * as rectangles. Selection state lives on the ProductVariant objects themselves. A click changes
 * them in place in currentList and refreshes only the rows that changed, then reports the chosen
 * variant to the listener. Each bind reads the selected flag again to set the selected look,
 * padding and colour.
 */
package com.samsung.shop.adapters.pdp

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.ecomm.databinding.ComponentPdpAddOnCircleVariantsItemBinding
import com.samsung.ecomm.databinding.ComponentPdpAddOnRectVariantsItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType
import com.sec.android.milksdk.core.util.AndroidUtils

class AddOnVariantsAdapter(
    private val productAddOnVariantActionListener: ProductAddOnVariantActionListener
) : ListAdapter<ProductVariant, RecyclerView.ViewHolder>(ProductAddOnVariantDiffCallback()) {

    /**
     * Does nothing when the clicked variant cannot be combined or is already selected, so clicking
     * again cannot clear a selection. position is the adapter position captured when the row was
     * last bound.
     */
    fun addOnVariantsSelected(productVariant: ProductVariant, position: Int) {
        if (productVariant.isVariantCombinationAvailable && productVariant.selected.not()) {
            // Keeps at most one selected variant. For example, with item 0 selected and a click on
            // item 2, item 0 becomes false and item 2 becomes true, and exactly those two rows are
            // notified.
            currentList.forEachIndexed { index, result ->
                if (index == position) {
                    result.selected = !result.selected
                    notifyItemChanged(index)
                } else {
                    if (result.selected) {
                        result.selected = false
                        notifyItemChanged(index)
                    }
                }
            }
            // The listener is called only after the flags and row refreshes are updated, so it
            // sees the new selection.
            productAddOnVariantActionListener.onVariantItemChanged(productVariant)
        }
    }

    fun executePendingBindings(viewDataBinding: ViewDataBinding) {
        viewDataBinding.executePendingBindings()
    }

    /**
     * onCreateViewHolder turns this ordinal back into ProductDetailSectionsChildItemType through
     * values().
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).childItemType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductAddOnVaraintCircleViewHolder) {

            getItem(position).let { it ->
                holder.componentPdpAddOnCircleVariantsItemBinding.setVariant(it)
                holder.componentPdpAddOnCircleVariantsItemBinding.colorIndicator.isSelected = it.selected

                // A selected swatch gets 5 dp of padding on every side of colorIndicator, and an
                // unselected one gets 0, so padding left over from a recycled row is always reset.
                val padding = AndroidUtils.dpToPx(
                    if (it.selected) 5 else 0
                )
                holder.componentPdpAddOnCircleVariantsItemBinding.colorIndicator
                    .setPadding(padding, padding, padding, padding)
                // mutate gives this view its own drawable state, so setting the colour does not
                // change other views that share the same background drawable. The cast expects the
                // layout's background to be a GradientDrawable.
                it.variantColor?.let { color ->
                    (holder.componentPdpAddOnCircleVariantsItemBinding
                        .variantColor
                        .background as GradientDrawable).mutate().let { drawable ->
                            (drawable as GradientDrawable).setColor(color)
                    }
                }
                // The listener captures the item and position from this bind, and those are used
                // when the click happens.
                holder.componentPdpAddOnCircleVariantsItemBinding
                    .root
                    .setOnClickListener { _ ->
                        addOnVariantsSelected(it, position)
                    }
                executePendingBindings(holder.componentPdpAddOnCircleVariantsItemBinding)
            }

        } else if (holder is ProductAddOnVaraintRectViewHolder) {
            getItem(position).let { it ->
                holder.componentPdpAddOnRectVariantsItemBinding.setVariant(it)
                holder.componentPdpAddOnRectVariantsItemBinding.variantItem.isSelected = it.selected
                holder.componentPdpAddOnRectVariantsItemBinding
                    .root
                    .setOnClickListener { _ ->
                        addOnVariantsSelected(it, position)
                    }
                executePendingBindings(holder.componentPdpAddOnRectVariantsItemBinding)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal, because values() is indexed without a bounds check.
        val viewHolderType = ProductDetailSectionsChildItemType.values()[viewType]
        when (viewHolderType) {
            ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_ADD_ON_VARIANT_COLOR -> {
                val binding = DataBindingUtil
                    .inflate<ComponentPdpAddOnCircleVariantsItemBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.component_pdp_add_on_circle_variants_item, parent, false
                    )
                return ProductAddOnVaraintCircleViewHolder(binding)

            }
            else -> {
                val binding = DataBindingUtil
                    .inflate<ComponentPdpAddOnRectVariantsItemBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.component_pdp_add_on_rect_variants_item, parent, false
                    )
                return ProductAddOnVaraintRectViewHolder(binding)
            }
        }
    }

    inner class ProductAddOnVaraintCircleViewHolder(var componentPdpAddOnCircleVariantsItemBinding: ComponentPdpAddOnCircleVariantsItemBinding) :
        RecyclerView.ViewHolder(componentPdpAddOnCircleVariantsItemBinding.root)

    inner class ProductAddOnVaraintRectViewHolder(var componentPdpAddOnRectVariantsItemBinding: ComponentPdpAddOnRectVariantsItemBinding) :
        RecyclerView.ViewHolder(componentPdpAddOnRectVariantsItemBinding.root)

}
