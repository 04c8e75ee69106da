/*
 * Shows a fixed list of applicable offers or plans as price hint rows, each inflated from a
 * data-bound layout. The list is given at construction and never replaced, so the row count is
 * always its size, and each row gets its entry by position through the binding's setter.
 */
package com.samsung.shop.adapters.pdp

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.samsung.ecomm.databinding.ComponentPdpHintPriceItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductApplicableOffersOrPlans

class ProductDetailHintListingAdapter(
    val productApplicableOffersOrPlansList: List<ProductApplicableOffersOrPlans>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val LOG_TAG = ProductDetailSectionsAdapter::class.java.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val componentPdpHintPriceItemBinding = DataBindingUtil.inflate<ComponentPdpHintPriceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.component_pdp_hint_price_item, parent, false
        )
        return ProductApplicableOffersOrPlansViewHolder(
            componentPdpHintPriceItemBinding
        )
    }

    override fun getItemCount(): Int {
        return productApplicableOffersOrPlansList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only makes the inner holder type, so this branch handles every row.
        when (holder) {
            is ProductApplicableOffersOrPlansViewHolder -> {

                holder.componentPdpHintPriceItemBinding.setProductApplicableOffersOrPlans(productApplicableOffersOrPlansList[position])
            }
        }
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; it only exposes the binding
     * for onBindViewHolder.
     */
    inner class ProductApplicableOffersOrPlansViewHolder(var componentPdpHintPriceItemBinding: ComponentPdpHintPriceItemBinding) : RecyclerView.ViewHolder(componentPdpHintPriceItemBinding.root)
}
