/*
 * Shows option values in a RecyclerView. OptionsCollector replaces the items list and calls
 * notifyDataSetChanged, and each row is an OptionViewHolder bound from the item at its position.
 */
package com.zendevia.shopping.internal.productoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.shopping.databinding.FwShoppingItemOptionValueBinding

internal class OptionsAdapter(onOptionClickListener: OptionsFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as the OptionsHost interface rather than the fragment type the constructor receives.
     */
    val listener: OptionsHost = onOptionClickListener
    val items = ArrayList<ProductOptionItem>()

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever builds OptionViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return OptionViewHolder(
            this,
            FwShoppingItemOptionValueBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
