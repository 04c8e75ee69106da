/*
 * Shows ExchangeAccessories as a single-choice list through data binding. selectedPosition holds
 * the chosen index, with -1 meaning none, and each item's isSelected flag mirrors it for the
 * layout. A tap moves both, refreshes the old and new rows and reports the item to ItemSelected.
 * The imageResource binding adapter lets the layout name a drawable by its string name.
 */
package com.samsung.shop.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.TradeInAccessoriesItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ExchangeAccessories

class TradeInAdapters(
    private val dataSet: List<ExchangeAccessories>,
    var itemClickListener: ItemSelected
) : RecyclerView.Adapter<TradeInAdapters.TradeInViewHolder>() {

    var selectedPosition = -1

    /**
     * Requires a non-empty dataSet, and it marks the first item without clearing any other item.
     */
    fun setDefaultSelection() {
        selectedPosition = 0
        dataSet[0].isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Sets the flag at the given index but leaves any earlier item's flag as it was.
     */
    fun setSelectionPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        dataSet[selectedPosition].isSelected = true
        notifyDataSetChanged()
    }

    fun getList(): List<ExchangeAccessories?>? {
        return dataSet
    }

    fun getSelectedPosition(): ExchangeAccessories? {
        // While nothing is selected, selectedPosition is -1 and this lookup is out of range, so
        // call it only after a selection.
        return dataSet.get(selectedPosition)
    }

    inner class TradeInViewHolder(var exchangeAccessoriesItemBinding: TradeInAccessoriesItemBinding) :
        RecyclerView.ViewHolder(exchangeAccessoriesItemBinding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeInViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val tradeInAccessoriesItemBinding = DataBindingUtil.inflate<TradeInAccessoriesItemBinding>(
            layoutInflater,
            R.layout.tradein_accessories_item,
            parent,
            false
        )
        return TradeInViewHolder(tradeInAccessoriesItemBinding)
    }

    override fun onBindViewHolder(holder: TradeInViewHolder, position: Int) {
        val dataSource = dataSet[position]
        holder.itemView.setOnClickListener {
            // Move the selection to the tapped item
            if (selectedPosition != position) {
                if (selectedPosition >= 0) {
                    dataSet[selectedPosition].isSelected = false
                    notifyItemChanged(selectedPosition)
                }
                dataSource.isSelected = true
                selectedPosition = position
                dataSet[selectedPosition].isSelected = true
                notifyItemChanged(selectedPosition)
                itemClickListener.itemSelected(dataSource)
            }
        }
        // executePendingBindings applies the data right away, so a recycled row shows its new item
        // on this layout pass.
        holder.exchangeAccessoriesItemBinding.setData(dataSource)
        holder.exchangeAccessoriesItemBinding.executePendingBindings()
    }

    override fun getItemCount() = dataSet.size

    interface ItemSelected {
        fun itemSelected(item: ExchangeAccessories?)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("imageResource")
        fun imageResource(imageView: ImageView, imageResource: String) {
            try {
                val resources = imageView.context.resources
                // The drawable is resolved by name at run time, and any exception is caught and
                // logged.
                val resourceID = resources.getIdentifier(
                    imageResource, "drawable",
                    imageView.context.packageName
                )
                imageView.setImageResource(resourceID)
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.d("TAG", "" + Unit)
            }
        }
    }
}
