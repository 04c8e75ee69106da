/*
 * Turns a view's XML attributes into a ViewOptions object. from reads the FwVideoFeedView
 * styleable into one TypedArray and hands that same array to the base, layout, title, player and
 * CTA mappers and to the private ad and ad-badge helpers here. Each helper reads one attribute and
 * supplies a default when it is unset. The array is recycled only after the whole builder chain
 * has finished reading from it.
 */
package com.zendevia.videofeed.options

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdBadgeTextType
import com.zendevia.common.ad.AdOption
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.ViewOptions
import androidx.core.content.res.ResourcesCompat

internal object ViewOptionsAttributesMapper {

    private fun getAdBadgeBackgroundColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_adBadgeBackgroundColor,
            -162432786
        )
    }

    private fun getAdBadgeIsHidden(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_adBadgeIsHidden,
            false
        )
    }

    /**
     * Reads the label as an int: 0, or no attribute at all, gives SPONSORED, and 1 gives AD. Any
     * other value throws IllegalStateException, which propagates out of from.
     */
    private fun getAdBadgeLabel(typedArray: TypedArray): AdBadgeTextType {
        return when (typedArray.getInt(
            R.styleable.FwVideoFeedView_fw_adBadgeLabel,
            0
        )) {
            0 -> AdBadgeTextType.SPONSORED
            1 -> AdBadgeTextType.AD
            else -> throw IllegalStateException("Illegal Ad Badge Label")
        }
    }

    /**
     * Gathers the six single-attribute readers into one badge option; only the typeface reader
     * needs context, because it loads a font resource.
     */
    private fun getAdBadgeOption(
        typedArray: TypedArray,
        context: Context
    ): AdBadgeOption =
        AdBadgeOption
            .Builder()
            .adBadgeBackColor(getAdBadgeBackgroundColor(typedArray))
            .adBadgeTextColor(getAdBadgeTextColor(typedArray))
            .adBadgeLabel(getAdBadgeLabel(typedArray))
            .adBadgeIsHidden(getAdBadgeIsHidden(typedArray))
            .adBadgeShowOnThumbnails(getAdBadgeShowOnThumbnails(typedArray))
            .adBadgeTypeface(getAdBadgeTextTypeface(typedArray, context))
            .build()

    private fun getAdBadgeShowOnThumbnails(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_adBadgeShowOnThumbnails,
            false
        )
    }

    private fun getAdBadgeTextColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_adBadgeTextColor,
            -1
        )
    }

    /**
     * The -1 default marks a missing attribute, so an unset typeface returns null and never
     * reaches ResourcesCompat.getFont.
     */
    private fun getAdBadgeTextTypeface(typedArray: TypedArray, context: Context): Typeface? {
        val resourceId = typedArray.getResourceId(
            R.styleable.FwVideoFeedView_fw_adBadgeTextTypeface,
            -1
        )
        if (resourceId == -1) return null
        return ResourcesCompat.getFont(context, resourceId)
    }

    private fun getAdOption(typedArray: TypedArray): AdOption {
        return AdOption
            .Builder()
            .adsFetchTimeoutInSeconds(getAdsFetchTimeoutInSeconds(typedArray))
            .build()
    }

    /**
     * An unset attribute yields a timeout of 10 seconds.
     */
    private fun getAdsFetchTimeoutInSeconds(typedArray: TypedArray): Int {
        return typedArray.getInt(
            R.styleable.FwVideoFeedView_fw_adsFetchTimeoutInSeconds,
            10
        )
    }

    /**
     * attrs may be null, so every value then comes from each reader's own default.
     */
    fun from(context: Context, attrs: AttributeSet?): ViewOptions {
        val styledAttr = context.obtainStyledAttributes(attrs, R.styleable.FwVideoFeedView)
        val viewOptions = ViewOptions
            .Builder()
            .baseOption(BaseOptionAttributesMapper.from(styledAttr))
            .layoutOption(LayoutOptionAttributesMapper.from(styledAttr))
            .titleOption(TitleOptionAttributesMapper.from(context, styledAttr))
            .adOption(getAdOption(styledAttr))
            .adBadgeOption(getAdBadgeOption(styledAttr, context))
            .playerOption(PlayerOptionAttributesMapper.from(styledAttr))
            .ctaOption(CtaOptionAttributesMapper.from(styledAttr))
            .build()
        // Recycling must follow build, because every mapper above reads from styledAttr while the
        // builder chain is evaluated.
        styledAttr.recycle()
        return viewOptions
    }
}
