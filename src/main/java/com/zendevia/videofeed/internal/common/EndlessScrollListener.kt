package com.zendevia.videofeed.internal.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLastItemReached once per growth of the item count; it will not fire again until the
 * adapter reports a different total.
 */
internal class EndlessScrollListener(val onLastItemReached: () -> Unit) : RecyclerView.OnScrollListener() {

    private var previousTotalItemCount = 0

    private var loading = true

    /**
     * Example: 40 items, 6 attached children, first visible 29 gives 34 <= 34, so loading is
     * requested.
     */
    private val visibleThreshold = 5

    private var visibleItemCount = 0

    private var totalItemCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        // Only list items count: a trailing loading row coming or going is no loaded page.
        totalItemCount = (recyclerView.adapter as? ListAdapter<*, *>)?.currentList?.size ?: 0

        val firstVisibleItemPosition = (recyclerView.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition()
            ?: 0

        // While loading, a changed item count is taken as the end of the previous request; an
        // empty list resets the baseline so a reload starts from zero.
        if (loading) {
            if (totalItemCount == 0) {
                previousTotalItemCount = 0
            }
            if (totalItemCount != previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }
        }
        // Near the end of the list: request more items and wait for the count to change
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + visibleThreshold)) {
            onLastItemReached()
            loading = true
        }
    }
}
