/*
 * Binds a Galaxy forever section by casting the generic section and handing it to the binding,
 * whose layout expressions render it; any other section type throws ClassCastException.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.ecomm.databinding.ComponentGfeBinding
import com.samsung.shop.data.model.pdp.ProductGalaxyForeverSection
import com.samsung.shop.data.model.pdp.ProductSection

class ProductGalaxyForeverViewHolder(var componentGfeBinding: ComponentGfeBinding) : ProductSectionViewHolder(componentGfeBinding.root) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {

        val productGalaxyForeverSection = productSection as ProductGalaxyForeverSection
        componentGfeBinding.section = productGalaxyForeverSection
    }

}
