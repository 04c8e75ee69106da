/*
 * Runs a single-choice brand list over ExchangeAccessories with data binding. selectedPosition
 * holds the chosen index, with -1 meaning none, while each item's isSelected flag drives the
 * layout. A tap moves both, refreshes the two affected rows and passes the item to ItemSelected.
 */
package com.samsung.shop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.TradeInBrandItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ExchangeAccessories

class TradeInBrandAdapters(
    private val dataSet: List<ExchangeAccessories>,
    var itemClickListener: ItemSelected
) : RecyclerView.Adapter<TradeInBrandAdapters.TradeInViewHolder>() {

    var selectedPosition = -1

    /**
     * index must lie within dataSet, and the flag of any earlier choice stays set.
     */
    fun setDefaultSelection(index: Int) {
        selectedPosition = index
        dataSet[selectedPosition].isSelected = true
        notifyDataSetChanged()
    }

    inner class TradeInViewHolder(var exchangeAccessoriesItemBinding: TradeInBrandItemBinding) :
        RecyclerView.ViewHolder(exchangeAccessoriesItemBinding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeInViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val exchangeAccessoriesItemBinding =
            DataBindingUtil.inflate<TradeInBrandItemBinding>(layoutInflater, R.layout.tradein_brand_item, parent, false)
        return TradeInViewHolder(exchangeAccessoriesItemBinding)
    }

    override fun onBindViewHolder(holder: TradeInViewHolder, position: Int) {
        val dataSource = dataSet[position]
        holder.itemView.setOnClickListener {
            // Move the selection to the tapped item
            if (selectedPosition != position) {
                if(selectedPosition >= 0) {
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
        // The binding is applied immediately, so a recycled row shows this item's data and
        // selection at once.
        holder.exchangeAccessoriesItemBinding.setData(dataSource)
        holder.exchangeAccessoriesItemBinding.executePendingBindings()
    }

    override fun getItemCount() = dataSet.size

    interface ItemSelected {
        fun itemSelected(item: ExchangeAccessories?)
    }

}
