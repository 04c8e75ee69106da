/*
 * Row holder for items flagged hidden; it binds no data, so such rows show only their inflated
 * layout.
 */
package com.zendevia.shopping.internal.products

import androidx.recyclerview.widget.RecyclerView

import com.zendevia.shopping.databinding.FwShoppingItemHiddenProductBinding

internal class HiddenProductViewHolder(binding: FwShoppingItemHiddenProductBinding) :
    RecyclerView.ViewHolder(binding.root)
