/*
 * Gives the grid item layout's views to FeedItemViewHolder, which does all the binding; this class
 * adds no behaviour. The binding is made from itemView, so itemView must come from the grid item
 * layout, or the generated bind throws on the first missing view.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.videoPlayer.LightVideoPlayerView
import com.zendevia.player.common.widget.adbadge.AdBadgeView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.uikit.FireworkImageView
import com.zendevia.videofeed.databinding.FwVideoFeedListItemGridBinding
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

/**
 * Grid item holder; it maps the grid layout's views onto the slots FeedItemViewHolder binds
 * (the base class sets the thumbnail's aspect ratio).
 */
internal class GridViewHolder(
    itemView: View,
    imageLoader: ImageLoader,
    autoplayPlayerManager: AutoplayPlayerManager,
    viewOptions: ViewOptions,
    parentScopeId: String,
    onClicked: (FeedItem, Int) -> Unit,
    onAccessibilityFocused: (View, Int) -> Unit
) : FeedItemViewHolder(itemView, imageLoader, autoplayPlayerManager, viewOptions, parentScopeId, onClicked, onAccessibilityFocused) {

    /**
     * Like every override below, this is assigned after FeedItemViewHolder's constructor has run,
     * so the base class can use these views only once construction has finished.
     */
    private val binding = FwVideoFeedListItemGridBinding.bind(itemView)

    override val rootLayout: ConstraintLayout = binding.root

    override val adBadgeView: AdBadgeView = binding.adBadge
    override val liveBadgeView: LiveBadgeView = binding.liveBadge

    override val thumbnailView: FireworkImageView = binding.thumbnail
    override val playIcon: ImageView = binding.playButton
    override val overlayView: View = binding.pipCover
    override val videoPlayerView: LightVideoPlayerView = binding.playerView

    /**
     * Both titles use the same id, but each comes from its own include of the title layout, so the
     * two stay separate views.
     */
    override val stackedTitle: TextView = binding.includeStackedTitle.title
    override val nestedTitle: TextView = binding.includeTitle.title
}
