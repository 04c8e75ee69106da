/*
 * RecyclerView adapter for the product list, backed by a mutable items list that
 * ProductsStateCollector replaces in full on each state. Items flagged hidden get an empty
 * HiddenProductViewHolder; all others get a ProductViewHolder, which calls back into bindItemState
 * for availability styling and uses the shared imageLoader.
 */
package com.zendevia.shopping.internal.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingItemHiddenProductBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductBinding
import com.zendevia.shopping.internal.color
import com.zendevia.uikit.R as UikitR

internal class ProductsAdapter(
    val imageLoader: ImageLoader,
    onProductClickListener: ProductsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refilled in place by ProductsStateCollector, followed by notifyDataSetChanged; position
     * lookups read this list directly.
     */
    val items = mutableListOf<ProductListItem>()
    /**
     * Stored under the ProductsMarker type but always holds the ProductsFragment, which
     * ProductViewHolder casts back to reach the view model.
     */
    val clickListener: ProductsMarker = onProductClickListener

    /**
     * For example, with isAvailable false both colours become fw__text_grey, and the overlay and
     * sold-out label are shown. With isAvailable true the item's colour resources are used and
     * both stay hidden.
     */
    fun bindItemState(
        binding: FwShoppingItemProductBinding,
        isAvailable: Boolean,
        primaryTextColor: Int,
        secondaryTextColor: Int
    ) {
        val context = binding.root.context

        val primaryColor = context.color(
            when {
                !isAvailable -> UikitR.color.fw__text_grey
                else -> primaryTextColor
            }
        )

        val secondaryColor = context.color(
            when {
                !isAvailable -> UikitR.color.fw__text_grey
                else -> secondaryTextColor
            }
        )

        binding.tvTitle.setTextColor(primaryColor)
        binding.tvPrice.setTextColor(primaryColor)
        binding.tvOriginalPrice.setTextColor(secondaryColor)
        binding.soldOutOverlay.isVisible = !isAvailable
        binding.tvSoldOut.isVisible = !isAvailable
        binding.tvSoldOut.setTextColor(primaryColor)
        // Disable click feedback (ripple) when not available
        binding.root.foreground = if (isAvailable) androidx.core.content.ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.fw_shopping__ripple_rounded
        ) else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Decides which holder onCreateViewHolder builds for this position.
        return if (items[position].hidden) VIEW_TYPE_HIDDEN else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Hidden holders have nothing to bind and are skipped.
        when (holder) {
            is ProductViewHolder -> {
                val item = items[position]
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        // Any view type other than VIEW_TYPE_HIDDEN falls through to a normal product row.
        val holder = when (viewType) {
            VIEW_TYPE_HIDDEN -> HiddenProductViewHolder(
                FwShoppingItemHiddenProductBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            else -> ProductViewHolder(
                this,
                FwShoppingItemProductBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
        return holder
    }

    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_HIDDEN = 1
    }
}
