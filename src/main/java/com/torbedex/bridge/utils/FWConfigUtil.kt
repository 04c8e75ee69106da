/*
 * Turns a nullable feed-props model, plus process-wide values read from FWGlobalDataUtil, into a
 * ViewOptions.Builder for the embedded video SDK. buildViewOptions creates one builder per option
 * group through the new*Builder helpers. It then walks the props section by section and calls a
 * setter only when the matching input is present and in range, so a missing input leaves that
 * builder's own default in place. Nested builders are built and folded into their parents first:
 * button options go into PlayerUiOption, and that, the action-button options and the countdown
 * options go into PlayerOption. Only then does the top-level ViewOptions.Builder receive its eight
 * groups. Along the way, createTypeface, createWidgetImage, findDrawableId and
 * buildVastAttributeMap convert font, icon and ad-attribute models into platform values, and the
 * top-level builder is returned unbuilt for the caller to finish.
 */
package com.torbedex.bridge.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.zendevia.common.PlayerMode
import com.zendevia.common.Theme
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdBadgeTextType
import com.zendevia.common.ad.AdOption
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaDelayUnit
import com.zendevia.common.cta.CtaStyle
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.FeedTitlePosition
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.common.player.CloseButtonOption
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.MuteButtonOption
import com.zendevia.common.player.PipButtonOption
import com.zendevia.common.player.PlaybackButtonOption
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.common.player.VideoDetailsOption
import com.zendevia.common.widget.ActionButton
import com.zendevia.common.widget.Shape
import com.zendevia.common.widget.WidgetImage
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.CtaOption
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.LogoConfig
import com.zendevia.viewoptions.PlayerOption
import com.zendevia.viewoptions.StoryBlockOption
import com.zendevia.viewoptions.TitleOption
import com.zendevia.viewoptions.ViewOptions
import com.torbedex.bridge.FWInitializationProvider
import com.torbedex.bridge.models.FWAdConfigurationModel
import com.torbedex.bridge.models.FWButtonInfoModel
import com.torbedex.bridge.models.FWFontInfoModel
import com.torbedex.bridge.models.FWShape
import com.torbedex.bridge.models.FWVideoFeedConfigModel
import com.torbedex.bridge.models.FWVideoFeedPropsModel
import com.torbedex.bridge.models.enums.FWAppearanceMode
import com.torbedex.bridge.models.enums.FWBadgeTextType
import com.torbedex.bridge.models.enums.FWCtaDelayType
import com.torbedex.bridge.models.enums.FWGradientDrawableOrientation
import com.torbedex.bridge.models.enums.FWPlayerStyle
import com.torbedex.bridge.models.enums.FWSystemTypeface
import com.torbedex.bridge.models.enums.FWVideoCompleteAction
import com.torbedex.bridge.models.enums.FWVideoFeedMode
import com.torbedex.bridge.models.enums.FWVideoFeedSource
import com.torbedex.bridge.models.enums.FWVideoFeedTitlePosition
import com.torbedex.bridge.models.enums.FWVideoPlayerCTAWidth
import com.torbedex.bridge.models.enums.FWVideoPlayerLogoOption

/**
 * Holds no fields, so a call depends only on its arguments, on FWGlobalDataUtil and on the resumed
 * activity that newLayoutOptionBuilder looks up.
 */
internal object FWConfigUtil {

    /**
     * Returns a builder the caller still has to build. Each input is read in a fixed order and
     * copied into the matching SDK builder only when it is non-null and, for numbers and strings,
     * positive, non-negative or non-blank as each check below requires.
     */
    fun buildViewOptions(
        context: Context?,
        videoFeedProps: FWVideoFeedPropsModel?,
    ): ViewOptions.Builder {
        // With no context the dp/sp conversions, font asset loading and drawable lookups below
        // cannot run, so a bare builder with every SDK default is returned.
        if (context == null) {
            return ViewOptions.Builder()
        }

        // Null props likewise yield a bare builder; below this point the props model is known to
        // be non-null.
        val feedBuilder = videoFeedProps
            ?: return ViewOptions.Builder()

        // ----------------------------------------------------------------------------------------
        // Common
        // ----------------------------------------------------------------------------------------
        var hidden: Boolean?
        var textColor: String?
        var fontInfo: FWFontInfoModel?
        var typeface: Typeface?
        var backgroundColor: String?
        var cornerRadius: Int?
        var shape: FWShape?
        var iconWidth: Int?

        // ----------------------------------------------------------------------------------------
        // Layout Options
        // ----------------------------------------------------------------------------------------
        // -------------------------------------------------------------------------
        // Video Feed Config
        // -------------------------------------------------------------------------
        var aspectRatio: Double?
        var title: FWVideoFeedConfigModel.FWTitleModel?
        var titlePosition: FWVideoFeedTitlePosition?
        var playIcon: FWVideoFeedConfigModel.FWPlayIconModel?
        var gridColumns: Int
        // These scratch variables, like hidden, textColor, backgroundColor, typeface and shape
        // above, are reassigned by several sections below. Each section writes them before reading
        // them, so moving a read above its own section's assignment would silently pick up the
        // previous section's value.
        var itemSpacing: Int?

        // ----------------------------------------------------------------------------------------
        // Player Options
        // ----------------------------------------------------------------------------------------
        // -------------------------------------------------------------------------
        // Video Player Config
        // -------------------------------------------------------------------------
        var showAdBadge: Boolean?

        // ----------------------------------------------------------------------------------------
        // Other Options
        // ----------------------------------------------------------------------------------------
        val layoutOptionBuilder = newLayoutOptionBuilder()
        // Every call creates fresh builders and none are cached, so one call's settings never leak
        // into the next. Only the layout and player builders start with non-default values; see
        // newLayoutOptionBuilder and newPlayerOptionBuilder.
        val titleOptionBuilder = newTitleOptionBuilder()
        val playerOptionBuilder = newPlayerOptionBuilder()
        val playerUiOptionBuilder = newPlayerUiOptionBuilder()
        val videoDetailsOptionBuilder = newVideoDetailsOptionBuilder()
        val closeButtonOptionBuilder = newCloseButtonOptionBuilder()
        val pipButtonOptionBuilder = newPipButtonOptionBuilder()
        val muteButtonOptionBuilder = newMuteButtonOptionBuilder()
        val playbackButtonOptionBuilder = newPlaybackButtonOptionBuilder()
        val baseOptionBuilder = newBaseOptionBuilder()
        val adBadgeOptionBuilder = newAdBadgeOptionBuilder()
        val ctaOptionBuilder = newCtaOptionBuilder()
        val adOptionBuilder = newAdOptionBuilder()
        val livestreamCountDownOptionBuilder = newLivestreamCountDownOptionBuilder()
        val actionButtonOptionBuilder = newActionButtonOptionBuilder()
        val storyBlockOptionBuilder = newStoryBlockOptionBuilder()

        // ----------------------------------------------------------------------------------------
        // Iterate
        // ----------------------------------------------------------------------------------------
        // -------------------------------------------------------------------------
        // Video Feed Props
        // -------------------------------------------------------------------------
        when (feedBuilder.source) {
            // Discovery needs no identifier, so it is the one source whose resource is set
            // unconditionally.
            FWVideoFeedSource.Discover -> baseOptionBuilder.feedResource(FeedResource.Discovery)

            // A channel feed needs props.id; without it no feed resource is set and the base
            // builder keeps its default.
            FWVideoFeedSource.Channel -> {
                val id = feedBuilder.id
                if (id != null) {
                    baseOptionBuilder.feedResource(FeedResource.Channel(id))
                }
            }

            // A playlist needs both the channel id (taken from props.id) and playlistId; if either
            // is null, nothing is set.
            FWVideoFeedSource.Playlist -> {
                val channelId = feedBuilder.id
                if (channelId != null) {
                    val playlistId = feedBuilder.playlistId
                    if (playlistId != null) {
                        baseOptionBuilder.feedResource(
                            FeedResource.Playlist(
                                channelId,
                                playlistId,
                            ),
                        )
                    }
                }
            }

            // The id is required, but missing parameters are replaced by an empty map, so the
            // resource is still created.
            FWVideoFeedSource.DynamicContent -> {
                val id = feedBuilder.id
                if (id != null) {
                    baseOptionBuilder.feedResource(
                        FeedResource.DynamicContent(
                            id,
                            feedBuilder.dynamicContentParams ?: hashMapOf(),
                        ),
                    )
                }
            }

            // No feed resource is set for this source here.
            FWVideoFeedSource.PlaylistGroup -> {
                // No op
            }

            // The id is required. A null or blank hashtag falls back to a plain channel feed, so
            // id "c1" with hashtag "  " becomes Channel("c1").
            FWVideoFeedSource.HashtagPlaylist -> {
                val id = feedBuilder.id
                if (id != null) {
                    val hashtag = feedBuilder.hashtag
                    if (hashtag.isNullOrBlank()) {
                        baseOptionBuilder.feedResource(FeedResource.Channel(id))
                    } else {
                        baseOptionBuilder.feedResource(FeedResource.ChannelHashtag(id, feedBuilder.hashtag))
                    }
                }
            }

            // Missing SKUs become an empty list, but the channel id is still required.
            FWVideoFeedSource.Sku -> {
                val id = feedBuilder.id
                if (id != null) {
                    val skus = feedBuilder.skus ?: emptyList()
                    baseOptionBuilder.feedResource(FeedResource.Sku(id, skus))
                }
            }

            // This source is keyed only by the share URL and does not look at props.id.
            FWVideoFeedSource.ShareUrl -> {
                val shareUrl = feedBuilder.shareUrl
                if (shareUrl != null) {
                    baseOptionBuilder.feedResource(FeedResource.ShareUrl(shareUrl))
                }
            }

            // This source reads singleContentId, not id.
            FWVideoFeedSource.SingleContent -> {
                val id = feedBuilder.singleContentId
                if (id != null) {
                    baseOptionBuilder.feedResource(FeedResource.SingleContent(id))
                }
            }

            else -> {
                // No op
            }
        }

        // A null or unmatched mode leaves the layout builder's own default layout.
        when (feedBuilder.feedMode) {
            FWVideoFeedMode.Row -> layoutOptionBuilder.feedLayout(FeedLayout.HORIZONTAL)
            FWVideoFeedMode.Column -> layoutOptionBuilder.feedLayout(FeedLayout.VERTICAL)
            FWVideoFeedMode.Grid -> layoutOptionBuilder.feedLayout(FeedLayout.GRID)
            else -> {
                // No op
            }
        }

        // -------------------------------------------------------------------------
        // Video Feed Config Model
        // -------------------------------------------------------------------------
        val videoFeedConfigModel = feedBuilder.videoFeedConfig
        // Here backgroundColor is the feed container's colour; it is reassigned to the title's
        // colour a few lines below.
        backgroundColor = videoFeedConfigModel?.backgroundColor

        if (!backgroundColor.isNullOrBlank()) {
            layoutOptionBuilder.backgroundColor(FWColorUtil.parseColor(backgroundColor))
        }

        cornerRadius = videoFeedConfigModel?.cornerRadius
        // Zero is accepted and turns rounded corners on with a zero radius, while negatives skip
        // both calls. For example, 8 gives roundedCorner(true) with dpToPx(8).
        if (cornerRadius != null && cornerRadius >= 0) {
            layoutOptionBuilder
                .roundedCorner(true)
                .roundedCornerRadius(FWCommonUtil.dpToPx(cornerRadius, context))
        }
        aspectRatio = videoFeedConfigModel?.aspectRatio

        // A zero or negative ratio is ignored.
        if (aspectRatio != null && aspectRatio > 0) {
            layoutOptionBuilder.aspectRatio(aspectRatio)
        }

        // The title section below reads only this title model, and every piece of it may be null.
        title = videoFeedConfigModel?.title
        hidden = title?.hidden
        textColor = title?.textColor
        backgroundColor = title?.backgroundColor

        fontInfo = title?.fontInfo
        // createTypeface returns null when there is no font info, and then no typeface is applied.
        typeface = createTypeface(context, fontInfo)

        val fontSize = title?.fontSize
        val numberOfLines = title?.numberOfLines

        // These stay null unless the gradient has both an orientation and at least one colour.
        var drawableOrientation: GradientDrawable.Orientation? = null
        var gradientColors: Array<Int>? = null

        val gradientDrawableModel = title?.gradientDrawable
        val gradientDrawableOrientation = gradientDrawableModel?.orientation
        val gradientDrawableColors = gradientDrawableModel?.colors
        // The gradient is built only when the orientation is set and the colour list is non-empty.
        if (gradientDrawableOrientation != null && !gradientDrawableColors.isNullOrEmpty()) {
            // Each model orientation maps to the platform constant of the same name, and the else
            // arm yields LEFT_RIGHT.
            drawableOrientation = when (gradientDrawableOrientation) {
                FWGradientDrawableOrientation.TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
                FWGradientDrawableOrientation.TR_BL -> GradientDrawable.Orientation.TR_BL
                FWGradientDrawableOrientation.RIGHT_LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
                FWGradientDrawableOrientation.BR_TL -> GradientDrawable.Orientation.BR_TL
                FWGradientDrawableOrientation.BOTTOM_TOP -> GradientDrawable.Orientation.BOTTOM_TOP
                FWGradientDrawableOrientation.BL_TR -> GradientDrawable.Orientation.BL_TR
                FWGradientDrawableOrientation.LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
                FWGradientDrawableOrientation.TL_BR -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.LEFT_RIGHT
            }
            // Each colour string is parsed in list order, so the first entry is the gradient's
            // starting colour.
            gradientColors = gradientDrawableColors.map { FWColorUtil.parseColor(it) }.toTypedArray()
        }

        if (hidden != null) {
            // The model stores "hidden" while the builder takes "show", so the value is inverted.
            titleOptionBuilder.showFeedTitle(!hidden)
        }

        if (!textColor.isNullOrBlank()) {
            titleOptionBuilder.feedTitleTextColor(FWColorUtil.parseColor(textColor))
        }

        if (fontSize != null && fontSize > 0) {
            titleOptionBuilder.feedTitleTextSize(FWCommonUtil.spToPx(fontSize, context))
        }

        // Only 1 to 5 lines are accepted. For example, 3 passes; 0 fails the first test; 6 fails
        // the second; null becomes -1 and fails.
        if ((numberOfLines ?: -1) > 0 && (numberOfLines ?: 0) < 6) {
            titleOptionBuilder.feedTitleTextNumberOfLines(numberOfLines)
        }

        if (typeface != null) {
            titleOptionBuilder.feedTitleTextTypeface(typeface)
        }

        // backgroundColor here holds the title colour assigned above, not the feed background.
        if (!backgroundColor.isNullOrBlank()) {
            titleOptionBuilder.feedTitleBackgroundColor(FWColorUtil.parseColor(backgroundColor))
        }

        // This repeats the gradient condition, so drawableOrientation and gradientColors are
        // non-null here. A plain background colour and a gradient drawable can both be set.
        if (gradientDrawableOrientation != null && !gradientDrawableColors.isNullOrEmpty()) {
            titleOptionBuilder.feedTitleBackgroundDrawable(
                GradientDrawable(drawableOrientation, gradientColors?.toIntArray()),
            )
        }

        // A null or unmatched position leaves the layout default.
        titlePosition = videoFeedConfigModel?.titlePosition
        when (titlePosition) {
            FWVideoFeedTitlePosition.Nested -> {
                layoutOptionBuilder.feedTitlePosition(FeedTitlePosition.NESTED)
            }

            FWVideoFeedTitlePosition.Stacked -> {
                layoutOptionBuilder.feedTitlePosition(FeedTitlePosition.STACKED)
            }

            else -> {
                // No op
            }
        }

        playIcon = videoFeedConfigModel?.playIcon

        if (playIcon != null) {
            // hidden is reused here for the play icon, replacing the title's value.
            hidden = playIcon.hidden
            iconWidth = playIcon.iconWidth

            // When a play-icon model exists, a null hidden still means the icon is shown. When the
            // model is absent, the 36dp default from newLayoutOptionBuilder stays.
            layoutOptionBuilder.showPlayIcon(hidden != true)

            // A width of zero is accepted, and only negative values are skipped.
            if (iconWidth != null && iconWidth >= 0) {
                layoutOptionBuilder.playIconWidth(FWCommonUtil.dpToPx(iconWidth, context))
            }
        }

        // This flag controls the ad badge on feed thumbnails only.
        showAdBadge = videoFeedConfigModel?.showAdBadge

        if (showAdBadge != null) {
            adBadgeOptionBuilder.adBadgeShowOnThumbnails(showAdBadge)
        }

        // -------------------------------------------------------------------------
        // Global Data Model
        // -------------------------------------------------------------------------
        val adBadgeConfig = FWGlobalDataUtil.adBadgeConfig

        // The badge style comes from global data and is the same for every feed. This section
        // overwrites backgroundColor, textColor, fontInfo and typeface again.
        val badgeTextType = adBadgeConfig.badgeTextType
        backgroundColor = adBadgeConfig.backgroundColor
        textColor = adBadgeConfig.textColor

        fontInfo = adBadgeConfig.fontInfo
        typeface = createTypeface(context, fontInfo)

        // Only Ad and Sponsored set a label; anything else keeps the builder's default label.
        when (badgeTextType) {
            FWBadgeTextType.Ad -> {
                adBadgeOptionBuilder.adBadgeLabel(AdBadgeTextType.AD)
            }

            FWBadgeTextType.Sponsored -> {
                adBadgeOptionBuilder.adBadgeLabel(AdBadgeTextType.SPONSORED)
            }

            else -> {
                // No op
            }
        }

        if (!backgroundColor.isNullOrBlank()) {
            adBadgeOptionBuilder.adBadgeBackColor(FWColorUtil.parseColor(backgroundColor))
        }

        if (!textColor.isNullOrBlank()) {
            adBadgeOptionBuilder.adBadgeTextColor(FWColorUtil.parseColor(textColor))
        }

        if (typeface != null) {
            adBadgeOptionBuilder.adBadgeTypeface(typeface)
        }

        // -------------------------------------------------------------------------
        // Video Player Config Model
        // -------------------------------------------------------------------------
        val isAutoPlayEnabled = videoFeedConfigModel?.enableAutoplay

        // Autoplay for the player option is read from the feed config's enableAutoplay. The player
        // config's separate enableAutoPlay feeds the story-block option further down.
        if (isAutoPlayEnabled != null) {
            playerOptionBuilder.autoplay(isAutoPlayEnabled)
        }

        val shareBaseUrl = FWGlobalDataUtil.shareBaseUrl

        // The global share base URL is applied first.
        if (shareBaseUrl != null) {
            playerOptionBuilder.shareBaseUrl(shareBaseUrl)
        }

        val videoPlayerConfigModel = feedBuilder.videoPlayerConfig
        val videoPlayerShareBaseUrl = videoPlayerConfigModel?.shareBaseUrl

        // The per-player URL is applied afterwards, so on a builder that keeps the last value it
        // takes precedence over the global one.
        if (videoPlayerShareBaseUrl != null) {
            playerOptionBuilder.shareBaseUrl(videoPlayerShareBaseUrl)
        }

        // The flag is inverted: when the app handles CTA clicks, the SDK is told not to.
        playerOptionBuilder.sdkHandleCtaButtonClick(!FWGlobalDataUtil.ctaClickHandledByApp)

        // -1 stands in for a missing value so that the single positive check below covers both the
        // null and the non-positive cases.
        gridColumns = videoFeedConfigModel?.gridColumns ?: -1

        if (gridColumns > 0) {
            layoutOptionBuilder.columnCount(gridColumns)
        }

        itemSpacing = videoFeedConfigModel?.itemSpacing

        if (itemSpacing != null && itemSpacing >= 0) {
            // The px value is halved. For example, 8dp at a density of 2 gives 16px, and 8 is
            // passed. This replaces the 4dp default set in newLayoutOptionBuilder.
            layoutOptionBuilder.itemSpacing(FWCommonUtil.dpToPx(itemSpacing, context).div(2))
        }

        // Full maps to full-bleed and Fit to fit mode; anything else leaves the player default.
        when (videoPlayerConfigModel?.playerStyle) {
            FWPlayerStyle.Full -> playerOptionBuilder.playerMode(PlayerMode.FULL_BLEED_MODE)
            FWPlayerStyle.Fit -> playerOptionBuilder.playerMode(PlayerMode.FIT_MODE)
            else -> {
                // No op
            }
        }

        when (videoPlayerConfigModel?.videoCompleteAction) {
            // Loop maps to autoPlayOnComplete(false) and AdvanceToNext to true.
            FWVideoCompleteAction.Loop -> playerOptionBuilder.autoPlayOnComplete(false)
            FWVideoCompleteAction.AdvanceToNext -> playerOptionBuilder.autoPlayOnComplete(true)
            else -> {
                // No op
            }
        }

        val shouldShowShareButton = videoPlayerConfigModel?.showShareButton

        if (shouldShowShareButton != null) {
            playerOptionBuilder.showShareButton(shouldShowShareButton)
        }

        val shouldEnablePictureInPicture = videoPlayerConfigModel?.enablePictureInPicture

        if (shouldEnablePictureInPicture != null) {
            // PiP starts disabled in newPlayerOptionBuilder and is turned on only when the config
            // says true.
            playerOptionBuilder.enablePipMode(shouldEnablePictureInPicture)
        }

        // A null width leaves the CTA builder's default mode.
        when (videoPlayerConfigModel?.ctaWidth) {
            FWVideoPlayerCTAWidth.FullWidth -> {
                ctaOptionBuilder.ctaMode(CtaOption.CtaMode.FULL_WIDTH)
            }

            FWVideoPlayerCTAWidth.Compact -> {
                ctaOptionBuilder.ctaMode(CtaOption.CtaMode.COMPACT)
            }

            FWVideoPlayerCTAWidth.SizeToFit -> {
                ctaOptionBuilder.ctaMode(CtaOption.CtaMode.SIZE_TO_FIT)
            }

            else -> {
                // No op
            }
        }

        val ctaStyleModel = videoPlayerConfigModel?.ctaButtonStyle

        // When a style model exists, a CtaStyle is always passed. Any field that is missing or
        // invalid goes in as null rather than skipping the call.
        if (ctaStyleModel != null) {
            backgroundColor = ctaStyleModel.backgroundColor
            textColor = ctaStyleModel.textColor
            shape = ctaStyleModel.shape

            val ctaButtonBackgroundColor = backgroundColor.takeIf {
                !it.isNullOrBlank()
            }?.let { FWColorUtil.parseColor(it) }

            // A null or non-positive size becomes null. For example, 14 becomes spToPx(14), which
            // is then converted to Float for CtaStyle.
            val ctaButtonTextFontSize = ctaStyleModel.fontSize.takeIf {
                (it ?: -1) > 0
            }?.let { FWCommonUtil.spToPx(it, context) }

            val ctaButtonTextColor = textColor.takeIf {
                !it.isNullOrBlank()
            }?.let { FWColorUtil.parseColor(it) }

            // Only the two known shapes are mapped; any other value becomes a null shape.
            val ctaButtonShape = when (shape) {
                FWShape.ROUND_RECTANGLE -> Shape.SHAPE_ROUND_RECTANGLE
                FWShape.OVAL -> Shape.SHAPE_OVAL
                else -> null
            }

            ctaOptionBuilder.ctaStyle(
                CtaStyle(
                    shape = ctaButtonShape,
                    backgroundColor = ctaButtonBackgroundColor,
                    textColor = ctaButtonTextColor,
                    fontSize = ctaButtonTextFontSize?.toFloat(),
                ),
            )
        }

        // -------------------------------------------------------------------------
        // Action Button Properties
        // -------------------------------------------------------------------------
        val actionStyleModel = videoPlayerConfigModel?.actionButtonStyle

        // The action button follows the same null-or-blank-to-null rules as the CTA style and also
        // carries a divider colour.
        if (actionStyleModel != null) {
            backgroundColor = actionStyleModel.backgroundColor
            textColor = actionStyleModel.textColor
            val dividerColor = actionStyleModel.dividingLineColor
            shape = actionStyleModel.shape

            val actionButtonBackgroundColor = backgroundColor.takeIf {
                !it.isNullOrBlank()
            }?.let { FWColorUtil.parseColor(it) }

            val actionButtonTextColor = textColor.takeIf {
                !it.isNullOrBlank()
            }?.let { FWColorUtil.parseColor(it) }

            // A blank divider colour is passed as null, just like the other colours.
            val actionButtonDividerColor = dividerColor.takeIf {
                !it.isNullOrBlank()
            }?.let { FWColorUtil.parseColor(it) }

            val actionButtonShape = when (shape) {
                FWShape.ROUND_RECTANGLE -> Shape.SHAPE_ROUND_RECTANGLE
                FWShape.OVAL -> Shape.SHAPE_OVAL
                else -> null
            }

            val actionButton =
                ActionButton(
                    backgroundColor = actionButtonBackgroundColor,
                    textColor = actionButtonTextColor,
                    shape = actionButtonShape,
                    dividingLineColor = actionButtonDividerColor,
                )

            actionButtonOptionBuilder.actionButton(actionButton)
        }

        // -------------------------------------------------------------------------
        // Cancel Button Properties
        // -------------------------------------------------------------------------
        val cancelButtonStyleModel = videoPlayerConfigModel?.cancelButtonStyle

        // The cancel button uses the same ActionButton type but sets no dividing line colour.
        if (cancelButtonStyleModel != null) {
            backgroundColor = cancelButtonStyleModel.backgroundColor
            textColor = cancelButtonStyleModel.textColor
            shape = cancelButtonStyleModel.shape

            val cancelButtonBackgroundColor = backgroundColor.takeIf {
                !it.isNullOrBlank()
            }?.let { FWColorUtil.parseColor(it) }

            val cancelButtonTextColor = textColor.takeIf {
                !it.isNullOrBlank()
            }?.let { FWColorUtil.parseColor(it) }

            val cancelButtonShape = when (shape) {
                FWShape.ROUND_RECTANGLE -> Shape.SHAPE_ROUND_RECTANGLE
                FWShape.OVAL -> Shape.SHAPE_OVAL
                else -> null
            }

            val cancelButton =
                ActionButton(
                    backgroundColor = cancelButtonBackgroundColor,
                    textColor = cancelButtonTextColor,
                    shape = cancelButtonShape,
                )

            actionButtonOptionBuilder.cancelButton(cancelButton)
        }

        // This has to run after both the action and cancel buttons are configured, because the
        // option is built once here and later builder changes would be lost.
        playerOptionBuilder.actionButtonOption(actionButtonOptionBuilder.build())

        val ctaDelay = videoPlayerConfigModel?.ctaDelay
        val ctaDelayValue = ctaDelay?.value

        // A delay is applied only with both a model and a value. For example, value 3 of type
        // Constant gives 3 seconds, and 50 of type Percentage gives 50 with the percentage unit.
        if (ctaDelay != null && ctaDelayValue != null) {
            when (ctaDelay.type) {
                FWCtaDelayType.Constant -> {
                    ctaOptionBuilder.ctaDelay(
                        CtaDelay(
                            delayValue = ctaDelayValue.toFloat(),
                            delayUnit = CtaDelayUnit.SECONDS,
                        ),
                    )
                }

                FWCtaDelayType.Percentage -> {
                    ctaOptionBuilder.ctaDelay(
                        CtaDelay(
                            delayValue = ctaDelayValue.toFloat(),
                            delayUnit = CtaDelayUnit.PERCENTAGE,
                        ),
                    )
                }

                else -> {
                    // No op
                }
            }
        }

        // The highlight delay uses the same type-to-unit mapping as the CTA delay above.
        val ctaHighlightDelay = videoPlayerConfigModel?.ctaHighlightDelay
        val ctaHighlightDelayValue = ctaHighlightDelay?.value

        if (ctaHighlightDelay != null && ctaHighlightDelayValue != null) {
            when (ctaHighlightDelay.type) {
                FWCtaDelayType.Constant -> {
                    ctaOptionBuilder.ctaHighlightDelay(
                        CtaDelay(
                            delayValue = ctaHighlightDelayValue.toFloat(),
                            delayUnit = CtaDelayUnit.SECONDS,
                        ),
                    )
                }

                FWCtaDelayType.Percentage -> {
                    ctaOptionBuilder.ctaHighlightDelay(
                        CtaDelay(
                            delayValue = ctaHighlightDelayValue.toFloat(),
                            delayUnit = CtaDelayUnit.PERCENTAGE,
                        ),
                    )
                }

                else -> {
                    // No op
                }
            }
        }

        val shouldShowMuteButton = videoPlayerConfigModel?.showMuteButton

        if (shouldShowMuteButton != null) {
            playerOptionBuilder.showMuteButton(shouldShowMuteButton)
        }

        val shouldShowPlaybackButton = videoPlayerConfigModel?.showPlaybackButton

        if (shouldShowPlaybackButton != null) {
            playerOptionBuilder.showPlayPauseButtonInVideo(shouldShowPlaybackButton)
        }

        val shouldShowBranding = videoPlayerConfigModel?.showBranding

        if (shouldShowBranding != null) {
            // The branding flag drives the SDK's logo visibility in the player.
            playerOptionBuilder.showFireworkLogo(shouldShowBranding)
        }

        val shouldShowTitle = videoPlayerConfigModel?.showVideoDetailTitle

        if (shouldShowTitle != null) {
            // showVideoDetailTitle controls the caption in the video-details panel.
            videoDetailsOptionBuilder.showCaption(shouldShowTitle)
        }

        val buttonsModel = videoPlayerConfigModel?.buttonConfiguration

        // createWidgetImage returns null when the button model is missing or its drawable is not
        // found, and that null is passed straight to each icon setter.
        videoDetailsOptionBuilder.buttonIcon(createWidgetImage(context, buttonsModel?.videoDetailButton))
        closeButtonOptionBuilder.icon(createWidgetImage(context, buttonsModel?.closeButton))
        pipButtonOptionBuilder.icon(createWidgetImage(context, buttonsModel?.pipButton))
        muteButtonOptionBuilder
            .muteIcon(createWidgetImage(context, buttonsModel?.muteButton))
            .unmuteIcon(createWidgetImage(context, buttonsModel?.unmuteButton))
        playbackButtonOptionBuilder
            .playIcon(createWidgetImage(context, buttonsModel?.playButton))
            .pauseIcon(createWidgetImage(context, buttonsModel?.pauseButton))

        // Every nested button builder must be fully configured before this point, because each one
        // is built exactly once while assembling the player UI.
        val videoDetailsOption = videoDetailsOptionBuilder.build()

        playerUiOptionBuilder
            .videoDetailsOption(videoDetailsOption)
            .closeButtonOption(closeButtonOptionBuilder.build())
            .pipButtonOption(pipButtonOptionBuilder.build())
            .muteButtonOption(muteButtonOptionBuilder.build())
            .playbackButtonOption(playbackButtonOptionBuilder.build())

        // The player UI option joins the action-button option already set on the player builder.
        playerOptionBuilder.playerUiOption(playerUiOptionBuilder.build())

        // -------------------------------------------------------------------------
        // Video Feed Props
        // -------------------------------------------------------------------------
        val adCongiModel = feedBuilder.adConfiguration

        // Ad settings are applied only when an ad configuration is present.
        if (adCongiModel != null) {
            val vastAttributes = adCongiModel.vastAttributes

            // A null attribute list is passed through as a null map.
            adOptionBuilder.vastAttributes(buildVastAttributeMap(vastAttributes))

            val adFetchTimeout = adCongiModel.adsFetchTimeout

            if (adFetchTimeout != null) {
                // The timeout is forwarded unchanged to a setter that takes seconds.
                adOptionBuilder.adsFetchTimeoutInSeconds(adFetchTimeout)
            }
        }

        // -------------------------------------------------------------------------
        // Video Player Config Model
        // -------------------------------------------------------------------------
        val logoConfigModel = videoPlayerConfigModel?.videoPlayerLogoConfiguration

        val logoOption = logoConfigModel?.option
        val logoConfiguration = logoConfigModel?.encodedId
        // A logo is clickable unless the config explicitly says false.
        val isLogoClickable = logoConfigModel?.isClickable ?: true

        // A logo config is set only for the Creator or ChannelAggregator option with a non-blank
        // encodedId. Every other combination sets none.
        if (logoOption == FWVideoPlayerLogoOption.Creator && !logoConfiguration.isNullOrBlank()) {
            playerOptionBuilder.logoConfig(
                LogoConfig.Logo.CreatorLogo(
                    logoConfiguration,
                    isLogoClickable,
                ),
            )
        } else if (logoOption == FWVideoPlayerLogoOption.ChannelAggregator && !logoConfiguration.isNullOrBlank()) {
            playerOptionBuilder.logoConfig(
                LogoConfig.Logo.AggregatorLogo(
                    logoConfiguration,
                    isLogoClickable,
                ),
            )
        }

        // -------------------------------------------------------------------------
        // Video Player Config Model
        // -------------------------------------------------------------------------
        val countdownConfigModel = videoPlayerConfigModel?.countdownTimerConfiguration

        val appearanceMode = countdownConfigModel?.appearance
        // Without a countdown config the countdown is hidden. isHidden is always called, so only
        // an explicit false shows it.
        val isCountDownHidden = countdownConfigModel?.isHidden ?: true

        livestreamCountDownOptionBuilder.isHidden(isCountDownHidden)

        when (appearanceMode) {
            FWAppearanceMode.Light -> livestreamCountDownOptionBuilder.theme(Theme.LIGHT)
            FWAppearanceMode.Dark -> livestreamCountDownOptionBuilder.theme(Theme.DARK)
            else -> {
                // No op
            }
        }

        // The countdown option is attached to the player option, not to the top-level builder.
        playerOptionBuilder.livestreamCountDownOption(livestreamCountDownOptionBuilder.build())

        // -------------------------------------------------------------------------
        // Video Player Config Model
        // -------------------------------------------------------------------------
        val enableAutoPlay = videoPlayerConfigModel?.enableAutoPlay

        // These story-block flags come from the player config and are each applied only when
        // non-null.
        if (enableAutoPlay != null) {
            storyBlockOptionBuilder.enableAutoPlay(enableAutoPlay)
        }

        val showFullScreenIcon = videoPlayerConfigModel?.showFullScreenIcon

        if (showFullScreenIcon != null) {
            storyBlockOptionBuilder.showFullScreenIcon(showFullScreenIcon)
        }

        val enableAutoPause = videoPlayerConfigModel?.enableAutoPause

        if (enableAutoPause != null) {
            storyBlockOptionBuilder.enableAutoPause(enableAutoPause)
        }

        val enableSmallSizeInCompact = videoPlayerConfigModel?.enableSmallSizeInCompact

        if (enableSmallSizeInCompact != null) {
            storyBlockOptionBuilder.enableSmallSizeInCompact(enableSmallSizeInCompact)
        }

        // -------------------------------------------------------------------------
        // Callback Builder
        // -------------------------------------------------------------------------
        playerOptionBuilder.shareUrlCustomCallBack(FWGlobalDataUtil.shareUrlCallback)

        // ----------------------------------------------------------------------------------------
        // Other Options
        // ----------------------------------------------------------------------------------------
        val viewOptionsBuilder = ViewOptions.Builder()

        // Each group is built here, so the player builder must already hold its nested options and
        // share callback. Any changes made to the builders after these builds would not reach the
        // result.
        viewOptionsBuilder.layoutOption(layoutOptionBuilder.build())
        viewOptionsBuilder.titleOption(titleOptionBuilder.build())
        viewOptionsBuilder.playerOption(playerOptionBuilder.build())
        viewOptionsBuilder.baseOption(baseOptionBuilder.build())
        viewOptionsBuilder.adBadgeOption(adBadgeOptionBuilder.build())
        viewOptionsBuilder.ctaOption(ctaOptionBuilder.build())
        viewOptionsBuilder.adOption(adOptionBuilder.build())
        viewOptionsBuilder.storyBlockOption(storyBlockOptionBuilder.build())

        // This is returned unbuilt so the caller can still adjust it before building.
        return viewOptionsBuilder
    }

    // ----------------------------------------------------------------------------------------
    // New Option Builders
    // ----------------------------------------------------------------------------------------
    fun newActionButtonOptionBuilder(): ActionButtonOption.Builder {
        return ActionButtonOption.Builder()
    }

    fun newAdBadgeOptionBuilder(): AdBadgeOption.Builder {
        return AdBadgeOption.Builder()
    }

    fun newAdOptionBuilder(): AdOption.Builder {
        return AdOption.Builder()
    }

    fun newBaseOptionBuilder(): BaseOption.Builder {
        return BaseOption.Builder()
    }

    fun newCloseButtonOptionBuilder(): CloseButtonOption.Builder {
        return CloseButtonOption.Builder()
    }

    fun newCtaOptionBuilder(): CtaOption.Builder {
        return CtaOption.Builder()
    }

    // ----------------------------------------------------------------------------------------
    // Custom Option Builders
    // ----------------------------------------------------------------------------------------
    fun newLayoutOptionBuilder(): LayoutOption.Builder {
        // The defaults need a context for the dp conversion, so they are applied only when a
        // resumed activity is available; otherwise a bare builder is returned.
        val activity = FWInitializationProvider.getInstance().resumedActivity ?: return LayoutOption.Builder()

        // The defaults are a 36dp play icon and 4dp item spacing, and buildViewOptions may
        // overwrite both.
        return LayoutOption.Builder()
            .playIconWidth(FWCommonUtil.dpToPx("36".toFloat(), activity))
            .itemSpacing(FWCommonUtil.dpToPx(4f, activity))
    }

    fun newMuteButtonOptionBuilder(): MuteButtonOption.Builder {
        return MuteButtonOption.Builder()
    }

    fun newPipButtonOptionBuilder(): PipButtonOption.Builder {
        return PipButtonOption.Builder()
    }

    fun newPlaybackButtonOptionBuilder(): PlaybackButtonOption.Builder {
        return PlaybackButtonOption.Builder()
    }

    fun newLivestreamCountDownOptionBuilder(): LivestreamCountDownOption.Builder {
        return LivestreamCountDownOption.Builder()
    }

    /**
     * Picture-in-picture is off unless buildViewOptions sees enablePictureInPicture set.
     */
    fun newPlayerOptionBuilder(): PlayerOption.Builder {
        return PlayerOption.Builder()
            .enablePipMode(false)
    }

    fun newPlayerUiOptionBuilder(): PlayerUiOption.Builder {
        return PlayerUiOption.Builder()
    }

    fun newStoryBlockOptionBuilder(): StoryBlockOption.Builder {
        return StoryBlockOption.Builder()
    }

    fun newTitleOptionBuilder(): TitleOption.Builder {
        return TitleOption.Builder()
    }

    fun newVideoDetailsOptionBuilder(): VideoDetailsOption.Builder {
        return VideoDetailsOption.Builder()
    }

    /**
     * Returns null for a null or blank name, or if the lookup throws. getIdentifier itself returns
     * 0 for an unknown name, so callers must check for 0 as well.
     */
    @SuppressLint("DiscouragedApi")
    fun findDrawableId(context: Context, imageName: String?): Int? {
        return try {
            imageName?.takeIf { it.isNotBlank() }?.let {
                context.resources.getIdentifier(it, "drawable", context.packageName)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Returns null without a font model or typeface name. A custom font is loaded from assets by
     * the typeface's asset name, and a system font maps to a platform constant.
     */
    fun createTypeface(context: Context, font: FWFontInfoModel?): Typeface? {
        val typefaceName = font?.typefaceName

        return when {
            font == null -> null
            typefaceName == null -> null
            // A custom font with no asset name yields null, so no typeface is applied.
            font.isCustom == true -> typefaceName.assetName?.let {
                Typeface.createFromAsset(context.assets, it)
            }

            else -> when (typefaceName) {
                // Only the four listed system faces get their own constant; every other value
                // falls to Typeface.DEFAULT.
                FWSystemTypeface.DefaultBold -> Typeface.DEFAULT_BOLD
                FWSystemTypeface.SansSerif -> Typeface.SANS_SERIF
                FWSystemTypeface.Serif -> Typeface.SERIF
                FWSystemTypeface.Monospace -> Typeface.MONOSPACE
                // DEFAULT
                else -> Typeface.DEFAULT
            }
        }
    }

    /**
     * Builds an icon only when the named drawable exists in the app package. The tint is optional
     * and is null when blank.
     */
    fun createWidgetImage(context: Context, buttonInfo: FWButtonInfoModel?): WidgetImage? {
        if (buttonInfo == null) {
            return null
        }

        val resId = findDrawableId(context, buttonInfo.imageName)

        // Both null (no name or a failed lookup) and 0 (unknown name) mean no image. For example,
        // a name with no drawable resource yields null even if a tint is given.
        return if (resId != null && resId != 0) {
            val color = buttonInfo.tintColor
                .takeIf { !it.isNullOrBlank() }
                ?.let { FWColorUtil.parseColor(it) }
            WidgetImage(resId, color)
        } else {
            null
        }
    }

    /**
     * Drops any entry whose name or value is null or blank. The LinkedHashMap keeps
     * first-insertion order, and a repeated name takes its later value: [a=1, b="", a=2, c=3]
     * becomes {a=2, c=3}.
     */
    fun buildVastAttributeMap(list: List<FWAdConfigurationModel.FWVastAttributeModel>?): Map<String, String>? {
        if (list == null) return null
        return list
            .mapNotNull { model ->
                val name = model.name
                val value = model.value
                if (!name.isNullOrBlank() && !value.isNullOrBlank()) {
                    name to value
                } else {
                    null
                }
            }
            .toMap(LinkedHashMap())
    }
}
