/*
 * Binds a product variant section through data binding and gives the binding a group listener that
 * forwards each variant change to the section listener passed to the constructor. The companion's
 * binding adapter fills a RecyclerView with variant groups from the layout's bound values.
 */
package com.samsung.shop.adapters.pdp.viewholders

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.ComponentPdpVariantsBinding
import com.samsung.shop.adapters.pdp.ProductVariantGroupActionListener
import com.samsung.shop.adapters.pdp.VariantGroupsAdapter
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionVariant
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.data.model.pdp.ProductVariantGroup

class ProductVariantsViewHolder(
    var componentPdpVariantsBinding: ComponentPdpVariantsBinding,
    private val productVariantSectionActionListener: ProductVariantSectionActionListener
) : ProductSectionViewHolder(componentPdpVariantsBinding.root) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val productSectionVariantsContentConfig = productSection as ProductSectionVariant
        componentPdpVariantsBinding.setProductSectionVariant(productSectionVariantsContentConfig)
        // A new forwarding listener is bound each time, so the layout always reports to this
        // holder's section listener.
        componentPdpVariantsBinding.setProductVariantGroupActionListener(object : ProductVariantGroupActionListener {

            override fun OnVariantItemChanged(productVariant: ProductVariant) {
                productVariantSectionActionListener.OnVariantItemChanged(productVariant)
            }
        })
        // Runs the binding at once, so the binding adapter below fills the group list before the
        // row is shown.
        componentPdpVariantsBinding.executePendingBindings()
    }

    companion object {

        /**
         * Both attributes are named, so data binding calls this only when the layout sets both of
         * them.
         */
        @BindingAdapter("variantGroupItems", "variantGroupActionListener")
        @JvmStatic
        fun setVariantGroupItems(
            view: RecyclerView, list: List<ProductVariantGroup>?, productVariantGroupActionListener: ProductVariantGroupActionListener
        ) {
            // A null list leaves the RecyclerView's current layout manager and adapter unchanged.
            list?.let { productVariantGroupList ->
                view.apply {
                    layoutManager = LinearLayoutManager(
                        view.context, RecyclerView.VERTICAL, false
                    )
                    // Each call creates a new adapter and submits a fresh list instance rather
                    // than the bound list itself.
                    adapter = VariantGroupsAdapter(productVariantGroupActionListener)
                    (adapter as VariantGroupsAdapter).submitList(
                        productVariantGroupList.toList()
                    )
                }
            }
        }
    }
}
