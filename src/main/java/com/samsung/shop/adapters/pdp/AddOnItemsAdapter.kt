/*
 * Shows product add-on items as data-bound rows in a ListAdapter and turns taps and variant
 * changes into selection state and listener callbacks. Each row's ProductAddOnDetail is changed in
 * place. A tap toggles isSelected, except on an unselected bundle, where it asks the listener to
 * show the bundle's items. A variant choice replaces selectedVariant. After a toggle or variant
 * change, the listener is told to update the add-on count and then the price. In gift mode at most
 * one item stays selected and rows get gift styling.
 */
package com.samsung.shop.adapters.pdp

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.ecomm.databinding.ComponentPdpAddOnItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductAddOnDetail
import com.samsung.shop.data.model.pdp.ProductSectionVariant
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.data.model.pdp.ProductVariantGroup
import com.samsung.shop.utilities.LogTags
import com.sec.android.milksdk.core.util.AndroidUtils

/**
 * When isAddOnProductTypeIsGift is true, selection is single-choice and rows get a bottom margin
 * and a selection-dependent background.
 */
class AddOnItemsAdapter constructor(
    private val productAddOnItemsActionListener: ProductAddOnItemsActionListener,
    private val isAddOnProductTypeIsGift: Boolean = false
) :
    ListAdapter<ProductAddOnDetail, AddOnItemsAdapter.ProductAddOnItemViewHolder>(
        ProductAddOnDetailDiffCallback()
    ) {

    inner class ProductAddOnItemViewHolder(
        var componentPdpAddOnItemBinding: ComponentPdpAddOnItemBinding
    ) : RecyclerView.ViewHolder(componentPdpAddOnItemBinding.root)

    fun addOnItemSelected(
        productAddOnDetailBinding: com.samsung.ecomm.databinding.ComponentPdpAddOnItemBinding,
        productAddOnDetail: ProductAddOnDetail,
        position: Int
    ) {
        productAddOnDetail.isSelected = !productAddOnDetail.isSelected
        /**
         * The tapped row is not passed to notifyItemChanged; invalidateAll makes its bound
         * expressions re-read the flipped flag instead.
         */
        productAddOnDetailBinding.invalidateAll()
        /**
         * In gift mode a new selection clears every other selected item. For example, with item 0
         * selected and item 2 tapped, item 2 becomes selected, and the loop clears item 0 and
         * rebinds index 0. Deselecting skips the loop.
         */
        if (isAddOnProductTypeIsGift &&
            productAddOnDetail.isSelected
        ) {
            val currentList = currentList
            for ((index, addOnProductDetail) in currentList.withIndex()) {
                if (position != index && addOnProductDetail.isSelected) {
                    addOnProductDetail.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }

        productAddOnItemsActionListener.updateAddOnSelectedCountInAddOnOverviewSection(
            productAddOnDetail
        )
        productAddOnItemsActionListener.updatePriceBasedOnPlansAndOffersApplied()
    }

    fun bundleAddOnItemSelected(productAddOnDetail: ProductAddOnDetail, position: Int) {
        // With a null addOnfamilyId nothing happens, so the tap has no effect.
        productAddOnDetail.addOnfamilyId?.let {
            productAddOnItemsActionListener.showBundleItems(it, position)
        }
    }

    override fun onBindViewHolder(holder: ProductAddOnItemViewHolder, position: Int) {
        val productAddOnDetail = getItem(position) as ProductAddOnDetail
        Log.e(
            LogTags.tag(),
            "Binding triggered for ProductAddOnItemViewHolder - "+position+" - "+productAddOnDetail.isSelected+" - "+currentList.size
        )
        val productAddOnDetailBinding = holder.componentPdpAddOnItemBinding
        productAddOnDetailBinding.setAddOnDetail(productAddOnDetail)
        productAddOnDetailBinding.setIsGift(isAddOnProductTypeIsGift)
        // The option group is shown only for selected items and is set here, outside the layout's
        // binding expressions.
        productAddOnDetailBinding.optionGroupItem.isVisible =
            productAddOnDetail.isSelected
        if (isAddOnProductTypeIsGift) {
            val params =
                productAddOnDetailBinding.root
                    .layoutParams as ViewGroup.MarginLayoutParams
            // The margin is 16 converted by AndroidUtils.dpToPx, and the params are reassigned so
            // the view picks up the change.
            params.setMargins(0, 0, 0, AndroidUtils.dpToPx(16))
            productAddOnDetailBinding.root.layoutParams = params

            productAddOnDetailBinding.addOnItemContainer.background =
                ContextCompat.getDrawable(
                    productAddOnDetailBinding.addOnItemContainer.context,
                    if (productAddOnDetail.isSelected) R.drawable.comp_rectangular_round_corner_selected
                    else R.drawable.comp_rectangular_round_corner
                )
        }

        productAddOnDetailBinding.setVariantGroupActionListener(object : ProductAddOnVariantGroupActionListener {
            override fun onVariantItemChanged(productVariant: ProductVariant, familyId: String) {
                // Resolves the SKU matching the chosen variants. The availability update and the
                // new selectedVariant, looked up by that SKU in addOnVaraintProducts, happen only
                // when a SKU is found. The row refresh and the three callbacks below run either
                // way.
                productAddOnDetail.variantGroups?.let { productVariantGroups ->
                    val skuID =
                        ProductSectionVariant.getSkuBasedOnSelectedVariants(
                            productVariant,
                            productVariantGroups
                        )
                    skuID?.let {
                        ProductSectionVariant.updateVariantCombinationAvailablity(
                            productVariant,
                            productVariantGroups
                        )
                        productAddOnDetail.selectedVariant =
                            productAddOnDetail.addOnVaraintProducts?.get(skuID)
                    }
                }

                notifyItemChanged(position)
                productAddOnItemsActionListener.updateAddOnSelectedCountInAddOnOverviewSection(
                    productAddOnDetail
                )
                productAddOnItemsActionListener.updatePriceBasedOnPlansAndOffersApplied()
                // The order is add-on count, then price, then the add-on section refresh after the
                // variant update.
                productAddOnItemsActionListener.updateAddOnSectionOnVariantUpdate()
            }
        })

        productAddOnDetailBinding.root.setOnClickListener {
            // Taps on bundle children are ignored. An unselected bundle opens its bundle items,
            // and any other tap toggles selection and logs PDP_FrequentTabSelect.
            if (!productAddOnDetail.isBundleChild) {
                if (!productAddOnDetail.isSelected && productAddOnDetail.isBundle) {
                    bundleAddOnItemSelected(productAddOnDetail, position)
                } else {
                    addOnItemSelected(holder.componentPdpAddOnItemBinding, productAddOnDetail, position)
                    val data = mutableMapOf<String, String>()
                    data["Frequent_tab"] = productAddOnDetail.groupName
                    // An absent selected variant yields an empty string through orEmpty.
                    data["Frequent_tab"] = productAddOnDetail.selectedVariant?.productDisplayName.orEmpty()
                    productAddOnItemsActionListener.logEvent(
                        "PDP_FrequentTabSelect",
                        data
                    )
                }
            }
        }
        // Applies the new binding values immediately, so the row is correct before RecyclerView
        // measures it.
        productAddOnDetailBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductAddOnItemViewHolder {
        val componentAddOnItemBinding: ComponentPdpAddOnItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.component_pdp_add_on_item,
                parent,
                false
            )
        return ProductAddOnItemViewHolder(componentAddOnItemBinding)
    }

    companion object {
        @JvmStatic
        @BindingAdapter(
            value = ["variant_group", "productAddOnVariantGroupActionListener", "groupID"],
            requireAll = false
        )
        /**
         * With requireAll set to false, the binding may run when only some attributes are set. A
         * null list leaves the RecyclerView untouched.
         */
        fun RecyclerView.seAddOnVariantGroupItems(
            list: List<ProductVariantGroup>?,
            productAddOnVariantGroupActionListener: ProductAddOnVariantGroupActionListener,
            familyId: String
        ) {
            list?.let {
                // Each call installs a fresh vertical layout manager and a new
                // AddOnVariantGroupsAdapter for the given listener and family id.
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter =
                    AddOnVariantGroupsAdapter(
                        productAddOnVariantGroupActionListener,
                        familyId
                    )
                (adapter as AddOnVariantGroupsAdapter).submitList(list.toList())
            }
        }
    }
}
