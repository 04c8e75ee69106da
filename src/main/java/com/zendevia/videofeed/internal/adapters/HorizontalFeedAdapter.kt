/*
 * Horizontal flavour of BaseFeedAdapter: it pairs the horizontal item layout with
 * HorizontalViewHolder and delegates each full bind to it with the item at that position.
 */
package com.zendevia.videofeed.internal.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zendevia.imageloading.ImageLoader
import com.zendevia.videofeed.R
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

internal class HorizontalFeedAdapter(
    private val context: Context,
    private val parentScopeId: String,
    private val imageLoader: ImageLoader,
    private val viewOptions: ViewOptions,
    private val autoplayPlayerManager: AutoplayPlayerManager
) : BaseFeedAdapter(viewOptions) {

    override fun bindViewHolder(
        holder: FeedItemViewHolder,
        position: Int
    ) {
        // The cast relies on every feed holder of this adapter coming from createViewHolder; any
        // other FeedItemViewHolder would throw ClassCastException.
        val holder = holder as HorizontalViewHolder
        val item = getFeedItem(position)
        holder.bind(
            feedItem = item,
            position = position
        )
    }

    override fun createViewHolder(
        parent: ViewGroup
    ): FeedItemViewHolder {
        val itemView = LayoutInflater
            .from(context)
            .inflate(
                R.layout.fw_video_feed__list_item_horizontal,
                parent,
                false
            )

        // The holder keeps the callbacks set on the adapter at this moment, so setting onClicked
        // after rows exist does not change how those rows handle clicks.
        return HorizontalViewHolder(
            itemView = itemView,
            imageLoader = imageLoader,
            autoplayPlayerManager = autoplayPlayerManager,
            viewOptions = viewOptions,
            onClicked = onClicked,
            onAccessibilityFocused = onAccessibilityFocused,
            parentScopeId = parentScopeId
        )
    }
}
