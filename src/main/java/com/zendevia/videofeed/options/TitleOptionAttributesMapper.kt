/*
 * Builds a TitleOption describing how feed item titles look, from view attributes plus a Context.
 * The Context is needed because the text-size and padding fallbacks are dimension resource IDs
 * resolved at call time, and the typeface attribute is a font resource that has to be loaded.
 * Visibility, colours and line count come straight from the TypedArray with constant fallbacks.
 */
package com.zendevia.videofeed.options

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import com.zendevia.uikit.R as UikitResources
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.TitleOption
import androidx.core.content.res.ResourcesCompat

internal object TitleOptionAttributesMapper {
    /**
     * -1 marks that no font was given; getResourceId returns it when the attribute is absent or is
     * not a resource reference.
     */
    private const val DEFAULT_TYPEFACE_RESOURCE_ID = -1
    private val DEFAULT_FEED_TITLE_TYPEFACE: Typeface = Typeface.DEFAULT
    private const val DEFAULT_SHOW_FEED_TITLE = true
    private const val DEFAULT_FEED_TEXT_COLOR = Color.WHITE
    private const val DEFAULT_FEED_TEXT_BACKGROUND_COLOR = 0x80000000.toInt()
    private const val DEFAULT_FEED_TEXT_NUMBER_OF_LINES = 2
    /**
     * These two hold resource IDs, not pixel values; the getters below turn them into pixels
     * through the Context's resources, so the fallbacks follow the device density.
     */
    private val DEFAULT_FEED_TEXT_SIZE = UikitResources.dimen.fw__feed_text_size
    internal val DEFAULT_FEED_TEXT_PADDING = UikitResources.dimen.fw__space_small

    fun from(
        context: Context,
        a: TypedArray
    ): TitleOption {
        return TitleOption.Builder()
            .showFeedTitle(getShowFeedTitle(a))
            .feedTitleTextColor(getFeedTitleTextColor(a))
            .feedTitleBackgroundColor(getFeedTitleBackgroundColor(a))
            .feedTitleTextSize(getFeedTitleTextSize(a, context))
            .feedTitleTextNumberOfLines(getFeedTitleTextNumberOfLines(a))
            .feedTitleTextPadding(getFeedTitleTextPadding(a, context))
            .feedTitleTextTypeface(getFeedTitleTextTypeface(a, context))
            .build()
    }

    private fun getShowFeedTitle(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showFeedTitle,
            DEFAULT_SHOW_FEED_TITLE
        )
    }

    private fun getFeedTitleTextColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_feedTitleTextColor,
            DEFAULT_FEED_TEXT_COLOR
        )
    }

    private fun getFeedTitleBackgroundColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_feedTitleBackgroundColor,
            DEFAULT_FEED_TEXT_BACKGROUND_COLOR
        )
    }

    private fun getFeedTitleTextSize(typedArray: TypedArray, context: Context): Int {
        // getDimension gives a float pixel size and toInt truncates it, so 13.7 becomes 13,
        // whereas a value set in XML goes through getDimensionPixelSize's rounding.
        val defaultTextSize = context.resources.getDimension(DEFAULT_FEED_TEXT_SIZE).toInt()
        return typedArray.getDimensionPixelSize(
            R.styleable.FwVideoFeedView_fw_feedTitleTextSize,
            defaultTextSize
        )
    }

    private fun getFeedTitleTextNumberOfLines(typedArray: TypedArray): Int {
        return typedArray.getInteger(
            R.styleable.FwVideoFeedView_fw_feedTitleTextNumberOfLines,
            DEFAULT_FEED_TEXT_NUMBER_OF_LINES
        )
    }

    private fun getFeedTitleTextPadding(typedArray: TypedArray, context: Context): Int {
        // Unlike the text size, the fallback padding uses getDimensionPixelSize, the same
        // conversion that a set attribute gets.
        val defaultPadding = context.resources.getDimensionPixelSize(DEFAULT_FEED_TEXT_PADDING)
        return typedArray.getDimensionPixelSize(
            R.styleable.FwVideoFeedView_fw_feedTitleTextPadding,
            defaultPadding
        )
    }

    private fun getFeedTitleTextTypeface(typedArray: TypedArray, context: Context): Typeface {
        val typefaceResourceId = typedArray.getResourceId(
            R.styleable.FwVideoFeedView_fw_feedTitleTextTypeface,
            DEFAULT_TYPEFACE_RESOURCE_ID
        )

        // Returning early skips the font lookup when no typeface attribute was given.
        if (typefaceResourceId == DEFAULT_TYPEFACE_RESOURCE_ID) {
            return DEFAULT_FEED_TITLE_TYPEFACE
        }

        // getFont has a nullable return type; a null result falls back to Typeface.DEFAULT below.
        val customTypeface = ResourcesCompat.getFont(context, typefaceResourceId)

        return customTypeface ?: DEFAULT_FEED_TITLE_TYPEFACE
    }
}
