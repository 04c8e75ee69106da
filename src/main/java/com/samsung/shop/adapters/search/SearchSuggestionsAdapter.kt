/*
 * Shows search suggestions grouped by category. Each outer row shows a key as its heading, above a
 * horizontal list of that key's products. That list is bound through
 * SearchSuggestionsSubListAdapter, which gets the shared click listener. setData stores the
 * product map and key order, redraws, then records the taxonomy id of each key's first product.
 * getKeysList, getIdsList and getKeyPosition expose the keys, those ids and a one-based key
 * position.
 */
package com.samsung.shop.adapters.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.AnalyticsTracker
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product

class SearchSuggestionsAdapter(
    val context: Context,
    val listener: SearchSuggestionsSubListAdapter.SuggestionItemClickListener
) : RecyclerView.Adapter<SearchSuggestionsAdapter.SuggestionViewHolder>() {
    /**
     * Assigned in init from the constructor's context.
     */
    private var layoutInflater: LayoutInflater?
    var subjects: Map<String, List<Product>>? = null
    var keys: List<String>? = null
    /**
     * Rebuilt on each setData, holding one taxonomy id per key in key order.
     */
    var ids: List<String> = ArrayList()

    inner class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById<View>(R.id.suggestions_recycler) as RecyclerView
        var tvHeading: TextView = itemView.findViewById<View>(R.id.tv_category_name) as TextView
    }

    override fun getItemCount(): Int {
        return keys?.size ?: return 0;
    }

    fun getKeysList(): String {
        // Requires setData to have run first; keys [A, B] give "A, B".
        return keys!!.joinToString(", ")
    }

    // Collects the taxonomy id of the first product under each key.
    private fun getKeyIdsList(subjects: Map<String, List<Product>>?, keys: List<String>) {
        val newIds = ArrayList<String>()
        for (key in keys) {
            val list = subjects?.get(key)
            // Every key must map to a non-empty list: a missing key fails the non-null assertion,
            // and an empty list fails on index 0.
            val id: String = list?.get(0)!!.searchTaxonomyId
            newIds.add(id)
        }
        ids = newIds
    }

    fun getIdsList(): String {
        return ids.joinToString(", ")
    }

    fun getKeyPosition(value: String): Int {
        // indexOf returns -1 for an unknown value, so this yields 0 then; the first key yields 1.
        return keys!!.indexOf(value) + 1
    }

    fun setData(subjects: Map<String, List<Product>>?, keyList: List<String>) {
        this.subjects = subjects
        this.keys = keyList
        notifyDataSetChanged()
        // Runs after both fields are stored, so ids follow the order of keyList.
        getKeyIdsList(subjects, keyList)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val key = keys!![position]
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        val drawable = context.getDrawable(R.drawable.vertical_divider)
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        // Drops the divider added the last time this recycled holder was bound, so dividers do not
        // stack up.
        if (holder.recyclerView.itemDecorationCount > 0 && holder.recyclerView.getItemDecorationAt(0) != null) {
            holder.recyclerView.removeItemDecorationAt(0)
        }
        holder.recyclerView.addItemDecoration(itemDecoration)
        holder.recyclerView.adapter = null
        val subList: List<Product> = AnalyticsTracker.safeList(subjects?.get(key))
        // A fresh sub-adapter is built per bind, so each category row shows only its own key's
        // products.
        holder.recyclerView.adapter =
            SearchSuggestionsSubListAdapter(context, subList, listener)
        // Products scroll sideways inside each category row.
        holder.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.recyclerView.setHasFixedSize(true)
        holder.tvHeading.text = key
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view =
            layoutInflater!!.inflate(R.layout.suggestions_list_item, parent, false)
        return SuggestionViewHolder(view)
    }

    init {
        layoutInflater = LayoutInflater.from(context)
    }
}
