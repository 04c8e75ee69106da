/*
 * Immutable ad-badge settings are assembled through a mutable Builder, and the private constructor
 * makes build the only way to get one. Every setter accepts null, so passing null resets that
 * field to unset. build copies the current values, so one builder can produce several options.
 */
package com.zendevia.common.ad

import android.graphics.Typeface

/**
 * Look of the ad badge. Fields stay null when the builder never sets them, so that merges can
 * tell unset apart from set; the badge view applies its defaults.
 */
class AdBadgeOption private constructor(
    val adBadgeBackColor: Int? = null,
    val adBadgeTextColor: Int? = null,
    val adBadgeLabel: AdBadgeTextType? = null,
    val adBadgeIsHidden: Boolean? = null,
    val adBadgeShowOnThumbnails: Boolean? = null,
    val adBadgeTypeface: Typeface? = null,
) {

    /**
     * Setters change this builder and return it, so calls can be chained in any order and a later
     * call for the same field overrides an earlier one.
     */
    class Builder {
        private var adBadgeBackColor: Int? = null
        private var adBadgeTextColor: Int? = null
        private var adBadgeLabel: AdBadgeTextType? = null
        private var adBadgeIsHidden: Boolean? = null
        private var adBadgeShowOnThumbnails: Boolean? = null
        private var adBadgeTypeface: Typeface? = null

        fun adBadgeBackColor(adBadgeBackColor: Int?) = apply { this.adBadgeBackColor = adBadgeBackColor }

        fun adBadgeTextColor(adBadgeTextColor: Int?) = apply { this.adBadgeTextColor = adBadgeTextColor }

        fun adBadgeLabel(adBadgeLabel: AdBadgeTextType?) = apply { this.adBadgeLabel = adBadgeLabel }

        fun adBadgeIsHidden(adBadgeIsHidden: Boolean?) = apply { this.adBadgeIsHidden = adBadgeIsHidden }

        fun adBadgeShowOnThumbnails(adBadgeShowOnThumbnails: Boolean?) =
            apply { this.adBadgeShowOnThumbnails = adBadgeShowOnThumbnails }

        fun adBadgeTypeface(adBadgeTypeface: Typeface?) = apply { this.adBadgeTypeface = adBadgeTypeface }

        /**
         * Each call takes a snapshot of the current fields into a new object, so setter calls made
         * afterwards do not change options already built.
         */
        fun build() = AdBadgeOption(
            adBadgeBackColor,
            adBadgeTextColor,
            adBadgeLabel,
            adBadgeIsHidden,
            adBadgeShowOnThumbnails,
            adBadgeTypeface,
        )
    }

    /**
     * Defaults live here rather than in the fields, so that the fields can keep null to mean
     * unset.
     */
    companion object {
        /** The label the layout attribute gives when it is absent. */
        val DEFAULT_AD_BADGE_LABEL = AdBadgeTextType.SPONSORED
        val DEFAULT_AD_BADGE_FONT: Typeface = Typeface.DEFAULT
    }
}
