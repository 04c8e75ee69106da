/*
 * Shows stored search history terms as a RecyclerView list and reports taps to a listener. setData
 * swaps the whole list and redraws every row, while getItemCount treats a null list as empty. Each
 * row's click passes its term, its product id, a one-based position and the current item count.
 */
package com.samsung.shop.adapters.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.core.db.model.greenDaoModel.SearchHistory

class SearchHistoryAdapter(
    val context: Context,
    var itemClickListener: HistoryItemClickListener
) : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {

    var historyList: List<SearchHistory>? = null
    private var layoutInflater: LayoutInflater? = LayoutInflater.from(context)

    interface HistoryItemClickListener {
        // productId may be null, and position counts from 1.
        fun onHistoryItemClick(term: String, productId: String?, position: Int, itemCount: Int)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so no row is bound before setData supplies a list.
        return historyList?.size ?: return 0
    }

    fun setData(historyList: List<SearchHistory>?) {
        this.historyList = historyList
        // Redraws every row, as no per-item change details are computed.
        notifyDataSetChanged()
    }

    inner class SearchHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var historyItem: TextView = itemView.findViewById<View>(R.id.tv_history_item_name) as TextView
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        // The non-null assertion holds because rows exist only when getItemCount found a list.
        holder.historyItem.text = historyList!![position].searchHistoryTerm
        // The list is read again on click, so the current data is reported.
        holder.historyItem.setOnClickListener {
            itemClickListener.onHistoryItemClick(historyList!![position].searchHistoryTerm,
                historyList!![position].searchHistoryProductId,
                position + 1, itemCount);
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val view =
            layoutInflater!!.inflate(R.layout.search_history_item, parent, false)
        return SearchHistoryViewHolder(view)
    }
}
