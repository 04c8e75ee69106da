/*
 * Holds optional styling values for a feed title, plus a builder that assembles them. Callers set
 * fields on TitleOption.Builder in any order through chained calls. build then copies the current
 * values into a TitleOption whose properties are all read-only. Every field may be null, and the
 * companion holds default constants beside them.
 */
package com.zendevia.viewoptions

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

/**
 * The private constructor leaves Builder as the only way to create an instance from outside the
 * class.
 */
class TitleOption private constructor(
    val showFeedTitle: Boolean? = null,
    val feedTitleTextColor: Int? = null,
    val feedTitleBackgroundColor: Int? = null,
    val feedTitleBackgroundDrawable: GradientDrawable? = null,
    val feedTitleTextSize: Int? = null,
    val feedTitleTextNumberOfLines: Int? = null,
    val feedTitleTextPadding: Int? = null,
    val feedTitleTextTypeface: Typeface? = null,
) {

    companion object {
        const val DEFAULT_SHOW_FEED_TITLE = true
        const val DEFAULT_FEED_TEXT_COLOR = Color.WHITE
        /**
         * One drawable is created when the companion initializes and is shared by every reader, so
         * changing it changes it for all of them.
         */
        val DEFAULT_FEED_TEXT_BACKGROUND_DRAWABLE: GradientDrawable = GradientDrawable().apply {
            setColor(Int.MIN_VALUE)
        }
        const val DEFAULT_FEED_TEXT_NUMBER_OF_LINES = 2
        val DEFAULT_FEED_TITLE_TYPEFACE: Typeface = Typeface.DEFAULT
    }

    class Builder {
        private var showFeedTitle: Boolean? = null
        private var feedTitleTextColor: Int? = null
        private var feedTitleBackgroundColor: Int? = null
        private var feedTitleBackgroundDrawable: GradientDrawable? = null
        private var feedTitleTextSize: Int? = null
        private var feedTitleTextNumberOfLines: Int? = null
        private var feedTitleTextPadding: Int? = null
        private var feedTitleTextTypeface: Typeface? = null

        /**
         * Each setter stores its argument, null included, and returns the same builder so calls
         * chain; a later call for the same field overwrites the earlier value.
         */
        fun showFeedTitle(showFeedTitle: Boolean?) = apply { this.showFeedTitle = showFeedTitle }

        fun feedTitleTextColor(feedTitleTextColor: Int?) =
            apply { this.feedTitleTextColor = feedTitleTextColor }

        fun feedTitleBackgroundColor(feedTitleBackgroundColor: Int?) =
            apply { this.feedTitleBackgroundColor = feedTitleBackgroundColor }

        fun feedTitleBackgroundDrawable(feedTitleBackgroundDrawable: GradientDrawable?) =
            apply { this.feedTitleBackgroundDrawable = feedTitleBackgroundDrawable }

        fun feedTitleTextSize(feedTitleTextSize: Int?) =
            apply { this.feedTitleTextSize = feedTitleTextSize }

        fun feedTitleTextNumberOfLines(feedTitleTextNumberOfLines: Int?) =
            apply { this.feedTitleTextNumberOfLines = feedTitleTextNumberOfLines }

        fun feedTitleTextPadding(feedTitleTextPadding: Int?) =
            apply { this.feedTitleTextPadding = feedTitleTextPadding }

        fun feedTitleTextTypeface(feedTitleTextTypeface: Typeface?) =
            apply { this.feedTitleTextTypeface = feedTitleTextTypeface }


        /**
         * Values pass through unchanged: a field never set stays null, and no companion default is
         * substituted here. The builder can be reused, since each call creates a new object from
         * its current state.
         */
        fun build() = TitleOption(
            showFeedTitle = showFeedTitle,
            feedTitleTextColor = feedTitleTextColor,
            feedTitleBackgroundColor = feedTitleBackgroundColor,
            feedTitleBackgroundDrawable = feedTitleBackgroundDrawable,
            feedTitleTextSize = feedTitleTextSize,
            feedTitleTextNumberOfLines = feedTitleTextNumberOfLines,
            feedTitleTextPadding = feedTitleTextPadding,
            feedTitleTextTypeface = feedTitleTextTypeface
        )
    }
}
