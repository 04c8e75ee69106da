/*
 * Shared base for the feed list adapters: it keeps FeedItems in a ListAdapter diffed by
 * FeedItemDiffCallback and can add one loading placeholder row after them. Subclasses supply the
 * item layout in createViewHolder and the full bind in bindViewHolder. This class picks the view
 * type, creates the placeholder itself and turns change payloads into partial rebinds. Every bound
 * holder is added to holders until RecyclerView recycles it.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.ViewOptions

internal abstract class BaseFeedAdapter(
    private val viewOptions: ViewOptions
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * When true, one more adapter position after the feed items is the loading placeholder.
     */
    internal var showLoadingItem: Boolean = false

    /**
     * Defaults to a no-op. Subclasses pass the current value into each new holder, so it must be
     * set before holders are created, because later assignments do not reach holders that already
     * exist.
     */
    internal var onClicked: (FeedItem, Int) -> Unit =
        NoOpItemCallback

    internal var onAccessibilityFocused: (
        View,
        Int
    ) -> Unit =
        NoOpAccessibilityCallback

    /**
     * Appended to after every bind, in both onBindViewHolder overloads, and removed from in
     * onViewRecycled.
     */
    internal val holders = ArrayList<RecyclerView.ViewHolder>()

    /**
     * Reads the backing list directly, so position must be below the count without the loading
     * row.
     */
    fun getFeedItem(
        position: Int
    ): FeedItem = getItem(position)

    abstract fun createViewHolder(
        parent: ViewGroup
    ): FeedItemViewHolder

    abstract fun bindViewHolder(
        holder: FeedItemViewHolder,
        position: Int
    )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Feed rows go to the subclass bind, while the placeholder only needs its ratio set.
        when (holder) {
            is FeedItemViewHolder -> bindViewHolder(holder, position)
            is LoadingViewHolder -> bindLoadingHolder(holder)
        }

        holders.add(holder)
    }

    private fun bindLoadingHolder(holder: LoadingViewHolder) {
        val aspectRatio = viewOptions.layoutOption.aspectRatio
        // The cast below only holds for ConstraintLayout params, so other parents leave the
        // placeholder size untouched.
        if (holder.binding.loadingItem.parent is ConstraintLayout) {
            val params = holder.binding.loadingItem
                .layoutParams as ConstraintLayout.LayoutParams
            // The W prefix makes ConstraintLayout work out the width from the height; aspectRatio
            // 0.75 gives "W,0.75:1", and null falls back to 9:16.
            params.dimensionRatio = if (aspectRatio != null) "W,${aspectRatio}:1" else "W,9:16"
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is FeedItemViewHolder) {
            // Non-empty payloads come from changes dispatched with a payload, such as the
            // ItemChangePayload built by FeedItemDiffCallback. The item is read once for all
            // partial binds.
            if (payloads.isNotEmpty()) {
                val item = getFeedItem(position)

                // If no ItemChangePayload with a set flag is present, takeIf yields null and run
                // does a full bind, so unknown payload types and other changes still refresh the row.
                payloads
                    .filterIsInstance<ItemChangePayload>()
                    .takeIf { list ->
                        list.any {
                            it.isAutoPlayChanged || it.isInPipChanged ||
                                it.isLivestreamStatusChanged || it.isShowroomStatusChanged
                        }
                    }
                    ?.forEach { payload ->

                        if (payload.isAutoPlayChanged) {
                            holder.bindThumbnail(item)
                        }

                        if (payload.isInPipChanged) {
                            holder.bindOverlay(item)
                            holder.bindBadge(item)
                        }

                        if (payload.isLivestreamStatusChanged || payload.isShowroomStatusChanged) {
                            holder.bindBadge(item)
                        }
                    } ?: run {
                    bindViewHolder(
                        holder = holder,
                        position = position
                    )
                }
            } else {
                bindViewHolder(
                    holder = holder,
                    position = position
                )
            }
        }

        if (holder is LoadingViewHolder) {
            bindLoadingHolder(holder)
        }

        holders.add(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_LOADING -> {
            LoadingViewHolder(
                itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.fw_video_feed__view_loading_feed,
                        parent,
                        false
                    )
            )
        }

        else -> createViewHolder(parent)
    }

    /**
     * With 5 items and the flag set this returns 6, and position 5 is the placeholder.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (showLoadingItem) 1 else 0

    override fun getItemViewType(
        position: Int
    ): Int {
        // With the flag set, the extra last position itemCount - 1 maps to the loading view type.
        return if (showLoadingItem && position == itemCount - 1) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onViewRecycled(
        holder: RecyclerView.ViewHolder
    ) {
        super.onViewRecycled(holder)
        holders.remove(holder)
    }

    companion object {
        /**
         * One callback instance is shared by every adapter built on this class.
         */
        private val DIFF_CALLBACK = FeedItemDiffCallback()

        private const val VIEW_TYPE_NORMAL = 0

        // Trailing placeholder shown while more items load
        private const val VIEW_TYPE_LOADING = 1
    }
}
