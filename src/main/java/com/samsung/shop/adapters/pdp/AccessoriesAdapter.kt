/*
 * Shows a list of exchange accessories as data-bound rows and lets a tap toggle each row's
 * selection. The adapter reads and changes the caller's list directly. A tap flips isSelected on
 * the model, and notifyItemChanged makes RecyclerView rebind that row so the binding redraws from
 * the new flag. The companion's imageResource binding adapter lets the item layout name a drawable
 * by string and resolves it to a resource id at bind time.
 */
package com.samsung.shop.adapters.pdp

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

class AccessoriesAdapter(private val dataSet: MutableList<ExchangeAccessories>)
    : RecyclerView.Adapter<AccessoriesAdapter.ExchangeAccessoriesViewHolder>() {

        /**
         * Exposes the same backing list as read-only, so callers see the selection flags that taps
         * have toggled.
         */
        val list: List<ExchangeAccessories>
            get() = dataSet

    override fun getItemCount(): Int {
        return dataSet.size
    }

    inner class ExchangeAccessoriesViewHolder(
        val exchangeAccessoriesItemBinding: ExchangeAccessoriesItemBinding
    ) : RecyclerView.ViewHolder(exchangeAccessoriesItemBinding.root) {
        val rootView = exchangeAccessoriesItemBinding.root
    }


    override fun onBindViewHolder(holder: ExchangeAccessoriesViewHolder, position: Int) {
        val exchangeItem = dataSet[position]

        // The model is flipped in place rather than copied, so the new state lives in dataSet and
        // survives the rebind that notifyItemChanged triggers.
        holder.itemView.setOnClickListener {
            exchangeItem.isSelected = !exchangeItem.isSelected
            notifyItemChanged(position)
        }
        holder.exchangeAccessoriesItemBinding.setAccessory(exchangeItem)
        // Applies the bound accessory to the views now instead of on the next frame, so a rebound
        // row is correct before RecyclerView lays it out.
        holder.exchangeAccessoriesItemBinding.executePendingBindings()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeAccessoriesViewHolder {
        val exchangeHeightBinding: ExchangeAccessoriesItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.exchange_accessories_item, parent, false)
        return ExchangeAccessoriesViewHolder(exchangeHeightBinding)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("imageResource")
        fun imageResource(imageView: ImageView, imageResource: String) {
            try {
                val resources = imageView.context.resources
                // getIdentifier looks the name up among drawables in this app's package and
                // returns 0 when none matches.
                val res =
                    resources.getIdentifier(imageResource, "drawable", imageView.context.packageName)
                imageView.setImageResource(res)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                Log.d("TAG", "$Unit")
            }
        }
    }
}
