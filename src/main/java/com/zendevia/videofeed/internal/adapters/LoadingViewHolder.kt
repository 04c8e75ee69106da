/*
 * Holder for the trailing loading row. It binds its layout once so that BaseFeedAdapter can resize
 * loadingItem on each bind.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.videofeed.databinding.FwVideoFeedViewLoadingFeedBinding

internal class LoadingViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    internal val binding: FwVideoFeedViewLoadingFeedBinding =
        FwVideoFeedViewLoadingFeedBinding.bind(itemView)
}
