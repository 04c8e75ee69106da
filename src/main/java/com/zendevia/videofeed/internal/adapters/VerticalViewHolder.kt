/*
 * View holder for the vertical feed row. It binds the vertical item layout once and hands its
 * root, badge, thumbnail, player and title views to FeedItemViewHolder through property overrides,
 * so the shared binding code runs against this layout. It also sizes the thumbnail from an aspect
 * ratio.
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
import com.zendevia.videofeed.databinding.FwVideoFeedListItemVerticalBinding
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

internal class VerticalViewHolder(
    itemView: View,
    imageLoader: ImageLoader,
    autoplayPlayerManager: AutoplayPlayerManager,
    viewOptions: ViewOptions,
    parentScopeId: String,
    onClicked: (FeedItem, Int) -> Unit,
    onAccessibilityFocused: (View, Int) -> Unit
) : FeedItemViewHolder(itemView, imageLoader, autoplayPlayerManager, viewOptions, parentScopeId, onClicked, onAccessibilityFocused) {

    private val binding = FwVideoFeedListItemVerticalBinding.bind(itemView)

    override val rootLayout: ConstraintLayout = binding.root

    override val adBadgeView: AdBadgeView = binding.adBadge
    override val liveBadgeView: LiveBadgeView = binding.liveBadge

    override val thumbnailView: FireworkImageView = binding.thumbnail
    override val playIcon: ImageView = binding.playButton
    override val overlayView: View = binding.pipCover
    override val videoPlayerView: LightVideoPlayerView = binding.playerView

    /**
     * Both included title layouts use the id title, so each one is reached through its own include
     * binding.
     */
    override val stackedTitle: TextView = binding.includeStackedTitle.title
    override val nestedTitle: TextView = binding.includeTitle.title

    /**
     * The H prefix makes ConstraintLayout compute the thumbnail's height from its width. An
     * aspectRatio of 1.5 gives "H,1.5:1" and null gives 9:16, while parents other than
     * ConstraintLayout keep their size.
     */
    override fun setAspectRatio(aspectRatio: Double?) {
        if (binding.thumbnail.parent is ConstraintLayout) {
            val params = binding.thumbnail.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = if (aspectRatio != null) "H,${aspectRatio}:1" else "H,9:16"
        }
    }
}
