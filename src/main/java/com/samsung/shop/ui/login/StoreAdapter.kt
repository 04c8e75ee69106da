/*
 * Binds the store list into cards and tracks one selected position in the adapter, so only one
 * card shows as selected. A tap moves that position, redraws the old and new cards and passes the
 * store to the listener.
 */
package com.samsung.shop.ui.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.common.Store
import com.squareup.picasso.Picasso

/**
 * The stores of the store picker, one card each (logo and name); a tap marks the card selected and
 * reports the store to the listener.
 */
class StoreAdapter(
    private val context: Context?,
    private val stores: List<Store>?,
    private val listener: StoreSelectListener
) : RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {

    interface StoreSelectListener {
        fun onStoreSelected(data: Store)
    }

    /**
     * NO_POSITION means no card is selected yet.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.store_image)
        val name: TextView = view.findViewById(R.id.store_name)
    }

    /**
     * Falls back to the parent's context when none was given.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.store_item, parent, false))

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        // A null list gives an item count of 0, so binding never runs for it.
        val store = stores!![position]
        holder.name.text = store.displayName
        // A null or empty image URL skips loading.
        if (!store.imageUrl.isNullOrEmpty()) {
            Picasso.get().load(store.imageUrl).into(holder.image)
        }
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            // The position is read at tap time, so it stays right after items move.
            selectedPosition = holder.bindingAdapterPosition
            // The previous card is redrawn only if one was selected, which clears its highlight.
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            listener.onStoreSelected(store)
        }
    }

    override fun getItemCount(): Int = stores?.size ?: 0
}
