/*
 * Describes optional video feed styling: colours, corner radius, grid layout, spacing, aspect
 * ratio, autoplay, and nested title and play-icon settings. Every property is nullable with a null
 * default.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWVideoFeedTitlePosition

data class FWVideoFeedConfigModel(
    val backgroundColor: String? = null,
    val cornerRadius: Int? = null,
    val title: FWTitleModel? = null,
    val titlePosition: FWVideoFeedTitlePosition? = null,
    val playIcon: FWPlayIconModel? = null,
    val showAdBadge: Boolean? = null,
    val enableAutoplay: Boolean? = null,
    val gridColumns: Int? = null,
    val itemSpacing: Int? = null,
    val aspectRatio: Double? = null
) {
    /**
     * Title styling: visibility, colour, size, line count, font, background and gradient.
     */
    data class FWTitleModel(
        val hidden: Boolean? = null,
        val textColor: String? = null,
        val fontSize: Int? = null,
        val numberOfLines: Int? = null,
        val fontInfo: FWFontInfoModel? = null,
        val backgroundColor: String? = null,
        val gradientDrawable: FWGradientDrawableModel? = null,
    )

    /**
     * Play icon visibility and width.
     */
    data class FWPlayIconModel(
        val hidden: Boolean? = null,
        val iconWidth: Int? = null
    )
}
