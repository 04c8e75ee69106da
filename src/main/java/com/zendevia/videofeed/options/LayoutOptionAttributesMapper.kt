/*
 * Reads the appearance attributes of a video feed view into a LayoutOption, with one private
 * getter per builder setting and a fallback constant for each unset attribute. The getters are
 * independent reads of the same TypedArray, so their order in the builder chain changes no result.
 * getFeedLayout and getFeedTitlePosition throw IllegalStateException for index values their when
 * branches do not map.
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray
import android.graphics.Color
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedTitlePosition
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.LayoutOption

internal object LayoutOptionAttributesMapper {

    private const val DEFAULT_COLUMN_COUNT = 2
    private const val DEFAULT_BACKGROUND_COLOR = Color.TRANSPARENT
    private const val DEFAULT_ITEM_SPACING = 4
    private const val DEFAULT_SHOW_ROUNDED_CORNER = false
    private const val DEFAULT_ROUNDED_CORNER_RADIUS_VALUE = 5
    private const val DEFAULT_SHOW_PLAY_ICON = true
    private const val DEFAULT_ASPECT_RATIO = 0.5625 // 9:16
    private const val DEFAULT_FEED_LAYOUT_INDEX = 0
    private const val DEFAULT_FEED_TITLE_POSITION_INDEX = 0

    internal fun from(a: TypedArray): LayoutOption {
        return LayoutOption.Builder()
            .columnCount(getColumnCount(a))
            .feedLayout(getFeedLayout(a))
            .backgroundColor(getBackgroundColor(a))
            .itemSpacing(getItemSpacing(a))
            .roundedCorner(getRoundedCorner(a))
            .roundedCornerRadius(getRoundedCornerRadius(a))
            .showPlayIcon(getShowPlayIcon(a))
            .playIconWidth(getPlayIconWidth(a))
            .feedTitlePosition(getFeedTitlePosition(a))
            .aspectRatio(getAspectRatio(a))
            .build()
    }

    private fun getFeedLayout(typedArray: TypedArray): FeedLayout {
        // Index 0 is also the fallback for an unset attribute, giving HORIZONTAL; a value of 3 or
        // more, or a negative one, throws.
        return when (typedArray.getInt(R.styleable.FwVideoFeedView_fw_feedLayout, 0)) {
            0 -> FeedLayout.HORIZONTAL
            1 -> FeedLayout.VERTICAL
            2 -> FeedLayout.GRID
            else -> error("Illegal feed layout")
        }
    }

    private fun getAspectRatio(typedArray: TypedArray): Double {
        // getFloat takes a Float default, so the Double constant is narrowed and the result
        // widened again; 0.5625 is 0.5 + 0.0625, so it passes through both conversions unchanged.
        return typedArray.getFloat(
            R.styleable.FwVideoFeedView_fw_aspectRatio,
            DEFAULT_ASPECT_RATIO.toFloat()
        ).toDouble()
    }

    private fun getColumnCount(typedArray: TypedArray): Int {
        return typedArray.getInteger(
            R.styleable.FwVideoFeedView_fw_columns,
            DEFAULT_COLUMN_COUNT
        )
    }

    private fun getBackgroundColor(typedArray: TypedArray): Int {
        return typedArray.getInt(
            R.styleable.FwVideoFeedView_fw_backColor,
            DEFAULT_BACKGROUND_COLOR
        )
    }

    private fun getItemSpacing(typedArray: TypedArray): Int {
        // getLayoutDimension converts a set dimension to whole pixels, or returns -1 or -2 for
        // match_parent or wrap_content, but it hands back the fallback 4 unchanged, with no
        // density conversion.
        return typedArray.getLayoutDimension(
            R.styleable.FwVideoFeedView_fw_itemSpacing,
            DEFAULT_ITEM_SPACING
        )
    }

    private fun getRoundedCorner(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_roundedCorner,
            DEFAULT_SHOW_ROUNDED_CORNER
        )
    }

    private fun getRoundedCornerRadius(typedArray: TypedArray): Int {
        // The same pass-through applies here: an unset radius is the bare number 5. It is read
        // even when getRoundedCorner yields false.
        return typedArray.getLayoutDimension(
            R.styleable.FwVideoFeedView_fw_roundedCornerRadius,
            DEFAULT_ROUNDED_CORNER_RADIUS_VALUE
        )
    }

    private fun getShowPlayIcon(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showPlayIcon,
            DEFAULT_SHOW_PLAY_ICON
        )
    }

    private fun getPlayIconWidth(typedArray: TypedArray): Int {
        // The fallback is LayoutOption's own constant, which is also returned without any unit
        // conversion.
        return typedArray.getLayoutDimension(
            R.styleable.FwVideoFeedView_fw_playIconWidth,
            LayoutOption.DEFAULT_PLAY_ICON_WIDTH_IN_DP
        )
    }

    private fun getFeedTitlePosition(typedArray: TypedArray): FeedTitlePosition {
        return when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_feedTitlePosition,
                DEFAULT_FEED_TITLE_POSITION_INDEX
            )
        ) {
            // Index 0, which is also the fallback for an unset attribute, maps to NESTED; any
            // value other than 0 or 1 throws.
            0 -> FeedTitlePosition.NESTED
            1 -> FeedTitlePosition.STACKED
            else -> error("Illegal feed title position")
        }
    }
}
