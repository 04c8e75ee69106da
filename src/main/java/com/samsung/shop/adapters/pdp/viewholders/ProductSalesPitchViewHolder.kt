/*
 * Binds a sales-pitch row by casting the section to ProductSectionSalesPitch, handing it to the
 * layout binding and applying it immediately; any other section type throws ClassCastException.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.ecomm.databinding.ComponentSalesPitchBinding
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionSalesPitch

class ProductSalesPitchViewHolder internal constructor(
    var componentSalesPitch: ComponentSalesPitchBinding)
    : ProductSectionViewHolder(componentSalesPitch.getRoot()) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        componentSalesPitch.setProductSection(productSection as ProductSectionSalesPitch)
        componentSalesPitch.executePendingBindings()
    }
}
