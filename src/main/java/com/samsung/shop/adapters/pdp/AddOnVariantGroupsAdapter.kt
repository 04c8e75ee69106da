/*
 * Shows one row per variant group of an add-on and fills each row's inner horizontal list of
 * variants. Every row uses the same group layout, whatever view type getItemViewType returns. When
 * a row is bound, it shows the value of its first selected variant. It also wraps the group
 * listener so that each variant change is passed on together with this adapter's familyId. The
 * binding adapter in the companion object builds each row's inner list with AddOnVariantsAdapter
 * and scrolls it to the last selected variant.
 */
package com.samsung.shop.adapters.pdp

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.ecomm.databinding.ComponentPdpAddOnVaraintGroupBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.data.model.pdp.ProductVariantGroup

/**
 * familyId is fixed for the adapter's whole life and is attached to every variant change that any
 * of its rows reports.
 */
class AddOnVariantGroupsAdapter(
    private val productAddOnVariantGroupActionListener: ProductAddOnVariantGroupActionListener,
    private val familyId: String
) : ListAdapter<ProductVariantGroup, AddOnVariantGroupsAdapter.ProductAddOnVariantGroupViewHolder>(
    ProductAddOnVariantGroupsItemDiffCallback()
) {

    inner class ProductAddOnVariantGroupViewHolder(var componentPdpAddOnVaraintGroupBinding: ComponentPdpAddOnVaraintGroupBinding) :
        RecyclerView.ViewHolder(componentPdpAddOnVaraintGroupBinding.root)

    /**
     * The ordinal is passed to onCreateViewHolder as viewType, but that method ignores it, so
     * every type inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).childItemType.ordinal
    }

    override fun onBindViewHolder(productAddOnVariantGroupViewHolder: ProductAddOnVariantGroupViewHolder, position: Int) {
        val addOnProductVariantGroup = getItem(position) as? ProductVariantGroup
        var defaultVariants: MutableList<ProductVariant>? = null
        // defaultVariants stays null when variantsList is null, and it is an empty list when no
        // variant is selected.
        addOnProductVariantGroup?.variantsList?.let { list -> defaultVariants = list.filter { it.selected }.toMutableList()}
        productAddOnVariantGroupViewHolder.componentPdpAddOnVaraintGroupBinding.setVariantGroup(addOnProductVariantGroup)
        // Text is set only when some variant is selected. For example, with A unselected and both
        // B and C selected, the text shows B's variantValue.
        if (defaultVariants?.isNotEmpty()== true)
        productAddOnVariantGroupViewHolder
            .componentPdpAddOnVaraintGroupBinding
            .selectedVariantText.text = defaultVariants?.get(0)?.variantValue
        // A new wrapper is created on each bind so that it carries this adapter's familyId to the
        // group listener.
        productAddOnVariantGroupViewHolder.componentPdpAddOnVaraintGroupBinding.setVariantActionListener(object : ProductAddOnVariantActionListener {
            override fun onVariantItemChanged(productVariant: ProductVariant) {
                productAddOnVariantGroupActionListener.onVariantItemChanged(productVariant, familyId)
            }

        })
        // Applies the new group and listener right away instead of on the next frame, so the row
        // is measured with current data.
        productAddOnVariantGroupViewHolder.componentPdpAddOnVaraintGroupBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductAddOnVariantGroupViewHolder {
        val binding = DataBindingUtil
            .inflate<ComponentPdpAddOnVaraintGroupBinding>(
                LayoutInflater.from(parent.context),
                R.layout.component_pdp_add_on_varaint_group,
                parent,
                false
            )
        return ProductAddOnVariantGroupViewHolder(binding)
    }

    companion object {

        /**
         * Both attributes must be set in the layout for data binding to call this, and a null list
         * leaves the RecyclerView unchanged.
         */
        @JvmStatic
        @BindingAdapter(value = ["add_on_rec_items", "imageClickListener"], requireAll = true)
        fun RecyclerView.setAddOnVariantItems(
            list: List<ProductVariant>?,
            productAddOnVariantActionListener: ProductAddOnVariantActionListener
        ) {
            if (list != null) {
                // Each call installs a fresh layout manager and adapter, so no state from an
                // earlier binding of this view is reused.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = AddOnVariantsAdapter(
                    productAddOnVariantActionListener
                )
                (adapter as AddOnVariantsAdapter).submitList(list.toList())
                list.let {

                    // the last selected variant is the one to show
                    var index: Int? = null
                    // For selected flags [false, true, true], index ends as 2.
                    it.forEachIndexed { i, result ->
                        if (result.selected) {
                            index = i
                        }
                    }
                    // The scroll runs only when at least one variant is selected.
                    index?.let { selectedIndex -> scrollToPosition(selectedIndex) }
                }
            }
        }
    }
}
