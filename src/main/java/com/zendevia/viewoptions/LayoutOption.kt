/*
 * Holds an optional set of feed layout settings that are assembled through the nested Builder. The
 * constructor is private, so Builder.build() is the only way shown to create one. Each setter
 * stores a value and returns the same builder so calls can chain, and build() copies whatever is
 * set at that moment. The companion object supplies default values, one of which is resolved
 * lazily from the global DI scope.
 */
package com.zendevia.viewoptions

import android.content.Context
import com.zendevia.common.dpToPx
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedTitlePosition
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey

/**
 * Every property is nullable and defaults to null, meaning "not set"; this class never substitutes
 * the companion defaults itself.
 */
class LayoutOption private constructor(
    val columnCount: Int? = null,
    val feedLayout: FeedLayout? = null,
    val backgroundColor: Int? = null,
    val itemSpacing: Int? = null,
    val roundedCorner: Boolean? = null,
    val roundedCornerRadius: Int? = null,
    val showPlayIcon: Boolean? = null,
    val playIconWidth: Int? = null,
    val feedTitlePosition: FeedTitlePosition? = null,
    val aspectRatio: Double? = null,
) {
    /**
     * Passing null to a setter clears an earlier value. build() can be called repeatedly, and
     * later setter calls do not change instances already built.
     */
    class Builder {
        private var columnCount: Int? = null
        private var feedLayout: FeedLayout? = null
        private var backgroundColor: Int? = null
        private var itemSpacing: Int? = null
        private var roundedCorner: Boolean? = null
        private var roundedCornerRadius: Int? = null
        private var showPlayIcon: Boolean? = null
        private var playIconWidth: Int? = null
        private var feedTitlePosition: FeedTitlePosition? = null
        private var aspectRatio: Double? = null

        fun columnCount(columnCount: Int?) = apply { this.columnCount = columnCount }

        fun feedLayout(feedLayout: FeedLayout?) = apply { this.feedLayout = feedLayout }

        fun backgroundColor(backgroundColor: Int?) = apply { this.backgroundColor = backgroundColor }

        fun itemSpacing(itemSpacing: Int?) = apply { this.itemSpacing = itemSpacing }

        fun roundedCorner(roundedCorner: Boolean?) = apply { this.roundedCorner = roundedCorner }

        fun roundedCornerRadius(roundedCornerRadius: Int?) = apply { this.roundedCornerRadius = roundedCornerRadius }

        fun showPlayIcon(showPlayIcon: Boolean?) = apply { this.showPlayIcon = showPlayIcon }

        fun playIconWidth(playIconWidth: Int?) = apply { this.playIconWidth = playIconWidth }

        fun feedTitlePosition(feedTitlePosition: FeedTitlePosition?) = apply { this.feedTitlePosition = feedTitlePosition }

        fun aspectRatio(aspectRatio: Double?) = apply { this.aspectRatio = aspectRatio }

        /**
         * No validation or cross-checking happens here; for example, a roundedCornerRadius without
         * roundedCorner is kept as given.
         */
        fun build() = LayoutOption(
            columnCount = columnCount,
            feedLayout = feedLayout,
            backgroundColor = backgroundColor,
            itemSpacing = itemSpacing,
            roundedCorner = roundedCorner,
            roundedCornerRadius = roundedCornerRadius,
            showPlayIcon = showPlayIcon,
            playIconWidth = playIconWidth,
            feedTitlePosition = feedTitlePosition,
            aspectRatio = aspectRatio,
        )
    }

    companion object {
        const val DEFAULT_COLUMN_COUNT = 2
        val DEFAULT_FEED_LAYOUT = FeedLayout.HORIZONTAL
        const val DEFAULT_SHOW_ROUNDED_CORNER = false
        const val DEFAULT_ROUNDED_CORNER_RADIUS_VALUE = 5
        const val DEFAULT_SHOW_PLAY_ICON = true
        /**
         * The first read looks up a Context in GlobalDiScope and throws IllegalStateException if
         * none is registered; because lazy does not cache a failure, a later read tries again.
         */
        val DEFAULT_PLAY_ICON_WIDTH_IN_DP: Int by lazy {
            // The application context is taken from the global DI scope
            val context = GlobalDiScope.provide(createKey("", Context::class.java), ParametersHolder())
                ?: error("No value found for type ${Context::class.java}")
            // The result of dpToPx on 24f is cached for every later read of this property.
            24f.dpToPx(context as Context)
        }
        val DEFAULT_FEED_TITLE_POSITION = FeedTitlePosition.NESTED
    }
}
