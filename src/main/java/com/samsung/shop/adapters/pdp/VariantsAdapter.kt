/*
 * Shows the variants of one group either as circular colour swatches or as rectangular options.
 * The row type comes from the ordinal of each item's childItemType, which onCreateViewHolder turns
 * back into the enum. Both row kinds bind the variant, mirror its selected flag onto optionView,
 * and send taps to variantSelected. That method keeps a single selected variant by changing the
 * flags on the list's own objects. It then reports the chosen variant to the action listener.
 */
package com.samsung.shop.adapters.pdp

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.ComponentPdpCircleVariantsItemBinding
import com.samsung.ecomm.databinding.ComponentPdpRectVariantsItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.utilities.ProductDetailSectionsChildItemType

class VariantsAdapter(val productVariantActionListener: ProductVariantActionListener) : ListAdapter<ProductVariant, RecyclerView.ViewHolder?>(ProductVariantItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This works because getItemViewType returns an ordinal of the same enum.
        // CHILD_ITEM_TYPE_VARIANT_COLOR gets the circle layout, and every other type gets the
        // rectangle layout.
        return when (ProductDetailSectionsChildItemType.values()[viewType]) {
            ProductDetailSectionsChildItemType.CHILD_ITEM_TYPE_VARIANT_COLOR -> {
                val componentPdpCircleVariantsItemBinding: ComponentPdpCircleVariantsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.component_pdp_circle_variants_item, parent, false)
                ProductVariantCircleViewHolder(componentPdpCircleVariantsItemBinding)
            }
            else -> {
                val componentPdpRectVariantsItemBinding: ComponentPdpRectVariantsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.component_pdp_rect_variants_item, parent, false)
                ProductVariantRectViewHolder(componentPdpRectVariantsItemBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductVariantCircleViewHolder) {
            val productVariant: ProductVariant = getItem(position)
            holder.componentPdpCircleVariantsItemBinding.setVariant(productVariant)
            holder.componentPdpCircleVariantsItemBinding.optionView.isSelected = productVariant.selected
            // variantColor is converted with toInt and used as the fill colour. The cast requires
            // the swatch background to be a GradientDrawable. mutate() gives this view its own
            // drawable state, so setColor does not recolour other views that share the same
            // drawable resource.
            if (productVariant.variantColor != null) {
                val intColor = productVariant.variantColor!!.toInt()
                val colorDrawable = (holder.componentPdpCircleVariantsItemBinding.variantColor.background as GradientDrawable).mutate() as GradientDrawable
                colorDrawable.setColor(intColor)
            }
            // The click uses the variant and position captured at this bind.
            holder.componentPdpCircleVariantsItemBinding.root.setOnClickListener { view: View? ->
                variantSelected(productVariant, position)
            }
            executePendingBindings(holder.componentPdpCircleVariantsItemBinding)
        } else if (holder is ProductVariantRectViewHolder) {
            val productVariant: ProductVariant = getItem(position)
            holder.componentPdpRectVariantsItemBinding.setVariant(productVariant)
            holder.componentPdpRectVariantsItemBinding.optionView.isSelected = productVariant.selected
            holder.componentPdpRectVariantsItemBinding.root.setOnClickListener { view: View? ->
                variantSelected(productVariant, position)
            }
            executePendingBindings(holder.componentPdpRectVariantsItemBinding)
        }
    }

    /**
     * One helper handles both binding classes through their shared ViewDataBinding type. It
     * flushes pending bindings so the row is drawn with current data.
     */
    fun executePendingBindings(viewDataBinding: ViewDataBinding) {
        viewDataBinding.executePendingBindings()
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).childItemType.ordinal
    }

    inner class ProductVariantCircleViewHolder(var componentPdpCircleVariantsItemBinding: ComponentPdpCircleVariantsItemBinding) : RecyclerView.ViewHolder(componentPdpCircleVariantsItemBinding.root)
    inner class ProductVariantRectViewHolder(var componentPdpRectVariantsItemBinding: ComponentPdpRectVariantsItemBinding) : RecyclerView.ViewHolder(componentPdpRectVariantsItemBinding.root)

    fun variantSelected(productVariant: ProductVariant, position: Int) {
        /**
         * Nothing happens when the tapped variant's combination is unavailable or it is already
         * selected. So, unlike the care plan list, a tap never clears the selection.
         */
        if (productVariant.isVariantCombinationAvailable && !productVariant.selected) {
            var selectedIndex = 0
            // Example: four variants with index 1 selected, and index 3 is tapped. Variant 3
            // becomes selected and variant 1 is cleared, both rows are rebound, and the listener
            // receives variant 3.
            for (variantIndex in currentList) {
                if (selectedIndex == position) {
                    variantIndex.selected = (true)
                    notifyItemChanged(selectedIndex)
                } else if (variantIndex.selected) {
                    variantIndex.selected = (false)
                    notifyItemChanged(selectedIndex)
                }
                selectedIndex++
            }
            productVariantActionListener.OnVariantItemChanged(productVariant)
        }
    }
}
