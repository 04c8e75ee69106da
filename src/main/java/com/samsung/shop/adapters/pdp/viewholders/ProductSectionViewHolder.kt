/*
 * Base for product-detail section view holders, giving one bind call that takes the row position
 * and its ProductSection model.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.shop.data.model.pdp.ProductSection

abstract class ProductSectionViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun bindViewHolder(position: Int, productSection: ProductSection)
}
