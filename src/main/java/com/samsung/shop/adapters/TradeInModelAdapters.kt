/*
 * Shows a list of exchange accessories in a RecyclerView and lets the user pick one row at a time.
 * Each row is inflated and bound through data binding. A tap clears the flag on the old row, sets
 * it on the new row, redraws both and passes the picked item to itemClickListener. The companion
 * binding adapter loads a drawable by name into an ImageView.
 */
package com.samsung.shop.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.databinding.ExchangeAccessoriesItemBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ExchangeAccessories

class TradeInModelAdapters(
    private val dataSet: List<ExchangeAccessories>,
    var itemClickListener: ItemSelected
) : RecyclerView.Adapter<TradeInModelAdapters.TradeInViewHolder>() {
    // -1 while nothing is selected
    var selectedPosition: Int = -1
    /**
     * Read only after a selection exists: while selectedPosition is -1 this index throws
     * IndexOutOfBoundsException.
     */
    val selectedAccessories: ExchangeAccessories
        get() = dataSet[selectedPosition]
    val list: List<ExchangeAccessories>
        get() = dataSet

    inner class TradeInViewHolder(var exchangeAccessoriesItemBinding: ExchangeAccessoriesItemBinding) :
        RecyclerView.ViewHolder(exchangeAccessoriesItemBinding.root)

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Sets the selection from code and redraws every row. Unlike a tap, it does not call
     * itemClickListener.
     */
    fun setPositionSelection(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        dataSet[selectedPosition].isSelected = true
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: TradeInViewHolder, i: Int) {
        val accessories: ExchangeAccessories = dataSet[i]
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing, so it neither deselects nor
            // fires the callback again.
            if (selectedPosition != i) {
                // Skips the clearing step on the first pick, while the position is still -1.
                if (selectedPosition >= 0) {
                    dataSet[selectedPosition].isSelected = false
                    notifyItemChanged(selectedPosition)
                }
                accessories.isSelected = true
                selectedPosition = i
                dataSet[selectedPosition].isSelected = true
                // Both the old and new rows are redrawn, so their selected state updates without
                // rebinding the whole list.
                notifyItemChanged(selectedPosition)
                itemClickListener.itemSelected(accessories)
            }
        }

        holder.exchangeAccessoriesItemBinding.item = accessories
        // Applies the bound item at once, so a recycled row never shows its previous item for a
        // frame.
        holder.exchangeAccessoriesItemBinding.executePendingBindings()

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): TradeInViewHolder {
        val layoutInflater = DataBindingUtil.inflate<ExchangeAccessoriesItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.tradein_model_item,
            parent,
            false
        )
        return TradeInViewHolder(layoutInflater)
    }


    interface ItemSelected {
        fun itemSelected(model: ExchangeAccessories)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("imageResource")
        fun imageResource(imageView: ImageView, imageResource: String) {
            try {
                // Looks up the drawable id by its name in the app's own package; getIdentifier
                // returns 0 when no drawable has that name.
                imageView.setImageResource(imageView.context.getResources().getIdentifier(imageResource, "drawable", imageView.context.getPackageName()))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("TAG", "" + Unit)
            }
        }
    }

}
