/*
 * Binds one feed cell, with bind applying click handling, player rounding, aspect ratio, thumbnail
 * or autoplay player, play icon size, badges, a spoken description and the picture-in-picture
 * overlay, in that order. Subclasses supply the views through abstract properties, and all styling
 * comes from ViewOptions, falling back to companion or option-class defaults when a value is null.
 * An autoplay cell shows the player view, hides the thumbnail and nested title, and replaces the
 * player held by the shared AutoplayPlayerManager. A static cell loads the poster with optional
 * corner clipping and a styled title. Accessibility focus on the cell reaches the supplied
 * callback through a delegate.
 */
package com.zendevia.videofeed.internal.adapters

import androidx.core.view.ViewCompat
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedTitlePosition
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.video.Badge
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.PlayTriggerType
import com.zendevia.player.common.videoPlayer.LightVideoPlayerView
import com.zendevia.player.common.widget.adbadge.AdBadgeView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.uikit.FireworkImageView
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import com.zendevia.videofeed.R
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.TitleOption
import com.zendevia.viewoptions.ViewOptions
import kotlin.math.min

/**
 * The constructor callbacks receive the bound item or view together with the position passed to
 * bind.
 */
@Suppress("TooManyFunctions")
internal abstract class FeedItemViewHolder(
    view: View,
    private val imageLoader: ImageLoader,
    private val autoplayPlayerManager: AutoplayPlayerManager,
    private val viewOptions: ViewOptions,
    private val parentScopeId: String,
    private val onClicked: (FeedItem, Int) -> Unit,
    private val onAccessibilityFocused: (View, Int) -> Unit,
) : RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * Shared no-op listener; setting any click listener makes a view clickable, so it consumes
         * taps without acting on them.
         */
        val ignoreClick: (View) -> Unit = { }

        private const val DEFAULT_ROUNDED_CORNER = false
        /**
         * Used for the player outline, the thumbnail outline and the title background corners,
         * which bindThumbnail treats as pixels.
         */
        private const val DEFAULT_ROUNDED_CORNER_RADIUS = 5
        private const val DEFAULT_SHOW_PLAY_BUTTON = true
        private const val DEFAULT_SHOW_FEED_TITLE = true
        private const val DEFAULT_FEED_TITLE_TEXT_COLOR = Color.WHITE
        private const val DEFAULT_FEED_TITLE_TEXT_NUMBER_OF_LINES = 2
    }

    abstract val rootLayout: ConstraintLayout
    abstract val thumbnailView: FireworkImageView
    abstract val videoPlayerView: LightVideoPlayerView
    abstract val overlayView: View
    abstract val liveBadgeView: LiveBadgeView
    abstract val adBadgeView: AdBadgeView
    abstract val playIcon: ImageView

    abstract val nestedTitle: TextView
    abstract val stackedTitle: TextView

    /**
     * The click lambda captures this item and position, so bind must run again whenever the holder
     * is reused for another position.
     */
    fun bind(feedItem: FeedItem, position: Int) {
        rootLayout.setOnSingleClick { onClicked(feedItem, position) }
        // Only an explicit true rounds the player view; null leaves it unrounded here.
        if (viewOptions.layoutOption.roundedCorner == true) {
            val cornerRadius = viewOptions.layoutOption.roundedCornerRadius ?: DEFAULT_ROUNDED_CORNER_RADIUS
            videoPlayerView.outlineProvider = RoundedOutlineProvider(cornerRadius)
            videoPlayerView.clipToOutline = true
        }

        setAspectRatio(viewOptions.layoutOption.aspectRatio)

        bindThumbnail(feedItem)

        val showPlayIcon = viewOptions.layoutOption.showPlayIcon ?: DEFAULT_SHOW_PLAY_BUTTON
        playIcon.isVisible = showPlayIcon

        val playIconWidth = viewOptions.layoutOption.playIconWidth ?: LayoutOption.DEFAULT_PLAY_ICON_WIDTH_IN_DP

        var columnCount = 1

        // The column count stays 1 unless the layout is a grid with a column count set.
        if (viewOptions.layoutOption.feedLayout == FeedLayout.GRID) {
            columnCount = viewOptions.layoutOption.columnCount ?: columnCount
        }

        val itemSpacing = viewOptions.layoutOption.itemSpacing ?: 0
        val totalSpacing = itemSpacing * (columnCount - 1)
        // Width comes from the whole screen, not the list; e.g. a 1080 px screen, 3 columns and
        // spacing 8 give totalSpacing 16, availableWidth 360 and usableWidth 344, capping the icon
        // at 344.
        val availableWidth = Resources.getSystem().displayMetrics.widthPixels / columnCount
        val usableWidth = availableWidth - totalSpacing

        val playIconSize = min(playIconWidth, usableWidth)
        // Layout params change, and a layout pass is requested, only when the size differs from
        // the current one.
        if (showPlayIcon && playIcon.layoutParams.width != playIconSize) {
            playIcon.layoutParams.width = playIconSize
            playIcon.layoutParams.height = playIconSize
            playIcon.requestLayout()
        }

        bindBadge(feedItem)
        // The spoken description is the caption followed by a localized suffix naming the element
        // type.
        itemView.contentDescription = buildString {
            when (val element = feedItem.feedElement) {
                is Video -> append(element.caption).append(itemView.context.getString(R.string.fw_video_feed__talkback_video))
                is Livestream -> append(element.caption).append(itemView.context.getString(R.string.fw_video_feed__talkback_livestream))
                is ShowroomLivestream -> append(element.caption).append(itemView.context.getString(R.string.fw_video_feed__talkback_showroom))
            }
        }
        // A new delegate is set on each bind so focus reports carry the current position.
        ViewCompat.setAccessibilityDelegate(itemView, FullScreenAccessibilityDelegate(this, position))

        // bindBadge has already hidden the badges in picture-in-picture, the same case in which
        // the overlay is shown.
        bindOverlay(feedItem)
    }

    /**
     * Visibility of the player, thumbnail and both badges is set in both modes so a recycled
     * holder does not keep the other mode's state; bind then calls bindBadge, which resets the
     * badge visibility from isInPip and the ad condition.
     */
    fun bindThumbnail(feedItem: FeedItem) {
        videoPlayerView.isVisible = feedItem.isAutoPlay
        thumbnailView.isInvisible = feedItem.isAutoPlay
        liveBadgeView.isVisible = !feedItem.isAutoPlay
        adBadgeView.isVisible = !feedItem.isAutoPlay
        with(feedItem) {
            if (!isAutoPlay) {
                // The title for the configured position is bound and the other is hidden; any
                // other position value leaves both untouched.
                when (viewOptions.layoutOption.feedTitlePosition ?: LayoutOption.DEFAULT_FEED_TITLE_POSITION) {
                    FeedTitlePosition.NESTED -> {
                        bindTitle(nestedTitle, this)
                        stackedTitle.isGone = true
                    }
                    FeedTitlePosition.STACKED -> {
                        bindTitle(stackedTitle, this)
                        nestedTitle.isGone = true
                    }
                    else -> {
                        // Do nothing
                    }
                }

                thumbnailView.setImageLoader(imageLoader)

                val roundedCornerEnabled = viewOptions.layoutOption.roundedCorner ?: DEFAULT_ROUNDED_CORNER
                val radiusInPx = viewOptions.layoutOption.roundedCornerRadius ?: DEFAULT_ROUNDED_CORNER_RADIUS

                val currentTitlePosition = viewOptions.layoutOption.feedTitlePosition ?: LayoutOption.DEFAULT_FEED_TITLE_POSITION
                val isNestedTitle = currentTitlePosition == FeedTitlePosition.NESTED
                // This reads stackedTitle after bindTitle has run above, so for the stacked
                // position it reflects this item's caption.
                val isEmptyStackedTitle = stackedTitle.text.isBlank() && currentTitlePosition == FeedTitlePosition.STACKED

                // True only when rounding is on and the title is nested or the stacked title is
                // blank; it is passed as the first argument of ThumbnailOutlineProvider.
                val setCornersOnlyOnBottom = roundedCornerEnabled && (isNestedTitle || isEmptyStackedTitle)

                if (roundedCornerEnabled) {
                    thumbnailView.outlineProvider = ThumbnailOutlineProvider(setCornersOnlyOnBottom, radiusInPx)
                    thumbnailView.clipToOutline = true
                }

                // The poster is loaded with the same radius used for the outline.
                thumbnailView.load(feedElement.posterUrl, null, radiusInPx)
            } else {
                // A livestream plays itself when its status is REPLAY and otherwise its trailer; a
                // showroom throws IllegalStateException unless it is a replay with replayEnabled
                // true; each result is copied with autoplay on and the AUTO_PLAY trigger.
                val playable = when (feedElement) {
                    is Livestream -> if (feedElement.status == LivestreamStatus.REPLAY) {
                        feedElement.toPlayable()
                    } else {
                        feedElement.trailer.toPlayable()
                    }
                    is ShowroomLivestream -> {
                        if (feedElement.status == LivestreamStatus.REPLAY) {
                            check(feedElement.replayEnabled) { "Showroom has no replay and should not be auto played" }
                            feedElement.toPlayable()
                        } else {
                            error("Showroom has no trailer and should not be in the feed to be auto played")
                        }
                    }
                    is Video -> feedElement.toPlayable()
                }.copy(autoplay = true, playTriggerType = PlayTriggerType.AUTO_PLAY)

                val streamId = playable.id

                // The release must come before the assignment below, or the manager's reference to
                // the previous player would be overwritten without it being released.
                autoplayPlayerManager.releasePlayer()

                // The new player is keyed by the stream id, attached to this cell's view and muted
                // before prepare runs.
                autoplayPlayerManager.player = autoplayPlayerManager.playerFactory.getNewAutoPlayPlayer(streamId).also { player ->
                    videoPlayerView.init(parentScopeId = parentScopeId, player = player)
                    player.mute()
                }

                videoPlayerView.prepare(playable, true)

                val currentTitlePosition = viewOptions.layoutOption.feedTitlePosition ?: LayoutOption.DEFAULT_FEED_TITLE_POSITION
                // The nested title is always hidden in autoplay, while a stacked title is bound
                // and made invisible, so it still occupies its layout space.
                nestedTitle.isGone = true
                if (currentTitlePosition == FeedTitlePosition.STACKED) {
                    bindTitle(stackedTitle, feedItem)
                    stackedTitle.isInvisible = true
                } else {
                    stackedTitle.isGone = true
                }
            }
        }
    }

    fun bindOverlay(feedItem: FeedItem) {
        with(feedItem) {
            // The overlay consumes clicks while it is shown.
            overlayView.isVisible = isInPip
            // The listener is set on every bind, but a gone overlay receives no taps, so it only
            // matters while isInPip shows it.
            overlayView.setOnClickListener(ignoreClick)
        }
    }

    /**
     * When the title option is off, the view is only hidden and its earlier text and styling stay
     * as they were.
     */
    private fun bindTitle(title: TextView, feedItem: FeedItem) {
        val showFeedTitle = viewOptions.titleOption.showFeedTitle ?: DEFAULT_SHOW_FEED_TITLE
        title.isVisible = showFeedTitle
        if (showFeedTitle) {
            title.text = feedItem.feedElement.caption
            title.typeface = viewOptions.titleOption.feedTitleTextTypeface ?: TitleOption.DEFAULT_FEED_TITLE_TYPEFACE
            // The size is applied in pixels after truncation to a whole number, e.g. 14.7 becomes
            // 14.
            viewOptions.titleOption.feedTitleTextSize?.let { textSize ->
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toInt().toFloat())
            }
            title.setTextColor(viewOptions.titleOption.feedTitleTextColor ?: DEFAULT_FEED_TITLE_TEXT_COLOR)
            // setLines fixes the height at that many lines, whatever the caption length.
            title.setLines(viewOptions.titleOption.feedTitleTextNumberOfLines ?: DEFAULT_FEED_TITLE_TEXT_NUMBER_OF_LINES)
            title.gravity = Gravity.CENTER_VERTICAL

            // The padding is truncated to an int and applied equally to all four sides.
            viewOptions.titleOption.feedTitleTextPadding?.toInt()?.let { padding ->
                title.setPadding(padding, padding, padding, padding)
            }

            run {
                // A blank caption gets no background; otherwise an explicit drawable wins over a
                // colour, which wins over the default.
                val drawable = if (title.text.isBlank()) {
                    null
                } else {
                    val backgroundDrawable = viewOptions.titleOption.feedTitleBackgroundDrawable
                    val backgroundColorDrawable = viewOptions.titleOption.feedTitleBackgroundColor?.let { color ->
                        GradientDrawable().apply {
                            setColor(color.toInt())
                        }
                    }
                    backgroundDrawable ?: backgroundColorDrawable ?: TitleOption.DEFAULT_FEED_TEXT_BACKGROUND_DRAWABLE
                }

                // Only the bottom two corners are rounded, each with equal x and y radii; this
                // changes the chosen drawable object itself.
                if (viewOptions.layoutOption.roundedCorner == true && drawable != null) {
                    val roundedCornerRadius: Float =
                        (viewOptions.layoutOption.roundedCornerRadius ?: DEFAULT_ROUNDED_CORNER_RADIUS).toFloat()
                    drawable.cornerRadii = floatArrayOf(
                        0f,
                        0f, // 0,0 top left
                        0f,
                        0f, // 0,0 top right
                        roundedCornerRadius,
                        roundedCornerRadius, // bottom right
                        roundedCornerRadius,
                        roundedCornerRadius, // bottom left
                    )
                }
                title.background = drawable
            }
        }
    }

    /**
     * The badges start visible unless the item is in picture-in-picture, and the live badge type
     * follows the status: REPLAY gives Replay, no status (a Video) gives None and any other status
     * gives Live.
     */
    fun bindBadge(feedItem: FeedItem) {
        liveBadgeView.isVisible = !feedItem.isInPip
        adBadgeView.isVisible = !feedItem.isInPip
        val status: LivestreamStatus? = when (val feedElement = feedItem.feedElement) {
            is Livestream -> feedElement.status
            is ShowroomLivestream -> feedElement.status
            is Video -> null
        }
        liveBadgeView.setBadgeType(when (status) {
            LivestreamStatus.REPLAY -> LiveBadgeView.BadgeType.Replay
            null -> LiveBadgeView.BadgeType.None
            else -> LiveBadgeView.BadgeType.Live
        })

        val feedElement = feedItem.feedElement
        // This requires a Video with an AD badge and an option set explicitly to true; null counts
        // as false.
        val feedItemHasAdBadge = feedElement is Video &&
            feedElement.badge == Badge.AD &&
            viewOptions.adBadgeOption.adBadgeShowOnThumbnails == true

        if (feedItemHasAdBadge) {
            adBadgeView.init(parentScopeId)
        }
        // This replaces the isInPip-based visibility set at the top, so only the ad condition
        // decides the ad badge.
        adBadgeView.isVisible = feedItemHasAdBadge
    }

    /**
     * Applies only when the thumbnail sits directly in a ConstraintLayout; "W," makes the width
     * follow the height, and e.g. 0.5625 gives "W,0.5625:1", the same shape as the default 9:16.
     */
    open fun setAspectRatio(aspectRatio: Double?) {
        if (thumbnailView.parent is ConstraintLayout) {
            (thumbnailView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                if (aspectRatio != null) {
                    "W,$aspectRatio:1"
                } else {
                    // Use 9 by 16 aspect ratio as default
                    "W,9:16"
                }
        }
    }

    /**
     * The accessibility delegate calls this when the cell's node reports accessibility focus.
     */
    fun onAccessibilityFocused(view: View, position: Int) {
        onAccessibilityFocused.invoke(view, position)
    }
}
