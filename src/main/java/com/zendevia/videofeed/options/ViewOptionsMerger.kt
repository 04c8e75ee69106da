/*
 * Combines two ViewOptions into one, section by section, so that each setting the high-priority
 * object leaves null is filled from the low-priority object. The public merge builds a new
 * ViewOptions by passing each pair of sections to a private overload chosen by the section's type.
 * The player overload then merges its nested UI, action-button and countdown options through
 * overloads that accept null. Every overload only reads its inputs, writes into a fresh builder
 * and keeps no state between calls.
 */
package com.zendevia.videofeed.options

import android.graphics.drawable.GradientDrawable

import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdOption
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.CtaOption
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.PlayerOption
import com.zendevia.viewoptions.TitleOption
import com.zendevia.viewoptions.ViewOptions

/**
 * All overloads share the name prioritizedMerge and differ by parameter types, so the compiler
 * picks each one from the section type passed in. The rule throughout is the Elvis operator: a
 * value counts as unset only when it is null, so a false or 0 from the high-priority side still
 * wins over the low-priority value.
 */
internal object ViewOptionsMerger {

    /**
     * Performs a merge operation between two ViewOption objects where the [highPriorityOptions]
     * object settings take precedence over the [lowPriorityOptions] object.
     *
     * @param highPriorityOptions: The ViewOption object with higher merge priority.
     * @param lowPriorityOptions: The ViewOption object with lower merge priority used as fallback for null values.
     *
     */
    fun prioritizedMerge(
        highPriorityOptions: ViewOptions,
        lowPriorityOptions: ViewOptions,
    ): ViewOptions = ViewOptions.Builder()
        .layoutOption(
            prioritizedMerge(
                highPriorityOptions = highPriorityOptions.layoutOption,
                lowPriorityOptions = lowPriorityOptions.layoutOption
            )
        )
        .titleOption(
            prioritizedMerge(
                highPriorityOptions = highPriorityOptions.titleOption,
                lowPriorityOptions = lowPriorityOptions.titleOption
            )
        )
        .playerOption(
            prioritizedMerge(
                highPriorityOptions = highPriorityOptions.playerOption,
                lowPriorityOptions = lowPriorityOptions.playerOption
            )
        )
        .ctaOption(
            prioritizedMerge(
                priorityCtaOption = highPriorityOptions.ctaOption,
                ctaOption = lowPriorityOptions.ctaOption
            )
        )
        .adOption(
            prioritizedMerge(
                priorityAdOption = highPriorityOptions.adOption,
                adOption = lowPriorityOptions.adOption
            )
        )
        .adBadgeOption(
            prioritizedMerge(
                priorityAdBadgeOption = highPriorityOptions.adBadgeOption,
                adBadgeOption = lowPriorityOptions.adBadgeOption
            )
        )
        .baseOption(
            prioritizedMerge(
                priorityBaseOption = highPriorityOptions.baseOption,
                baseOption = lowPriorityOptions.baseOption
            )
        )
        .build()

    /**
     * Each layout field falls back on its own. For example, a high columnCount of null and a low
     * one of 3 give 3. A high showPlayIcon of false and a low one of true give false, because
     * false is not null. Fields that are null on both sides are passed to the builder as null.
     */
    private fun prioritizedMerge(
        highPriorityOptions: LayoutOption,
        lowPriorityOptions: LayoutOption
    )= LayoutOption.Builder()
        .columnCount(highPriorityOptions.columnCount ?: lowPriorityOptions.columnCount)
        .feedLayout(highPriorityOptions.feedLayout ?: lowPriorityOptions.feedLayout)
        .backgroundColor(highPriorityOptions.backgroundColor ?: lowPriorityOptions.backgroundColor)
        .itemSpacing(highPriorityOptions.itemSpacing ?: lowPriorityOptions.itemSpacing)
        .roundedCorner(highPriorityOptions.roundedCorner ?: lowPriorityOptions.roundedCorner)
        .roundedCornerRadius(highPriorityOptions.roundedCornerRadius ?: lowPriorityOptions.roundedCornerRadius)
        .showPlayIcon(highPriorityOptions.showPlayIcon ?: lowPriorityOptions.showPlayIcon)
        .playIconWidth(highPriorityOptions.playIconWidth ?: lowPriorityOptions.playIconWidth)
        .feedTitlePosition(highPriorityOptions.feedTitlePosition ?: lowPriorityOptions.feedTitlePosition)
        .aspectRatio(highPriorityOptions.aspectRatio ?: lowPriorityOptions.aspectRatio)
        .build()

    /**
     * Flat player settings fall back the same way, but the three nested options are not taken as
     * whole objects. Each is merged field by field through the overloads below. A high-priority
     * PlayerUiOption that sets only closeButtonOption therefore still inherits the other button
     * options from the low-priority side.
     */
    private fun prioritizedMerge(
        highPriorityOptions: PlayerOption,
        lowPriorityOptions: PlayerOption
    ) = PlayerOption.Builder()
        .playerMode(highPriorityOptions.playerMode ?: lowPriorityOptions.playerMode)
        .showShareButton(highPriorityOptions.showShareButton ?: lowPriorityOptions.showShareButton)
        .showFireworkLogo(highPriorityOptions.showFireworkLogo ?: lowPriorityOptions.showFireworkLogo)
        .autoPlayOnComplete(highPriorityOptions.autoPlayOnComplete ?: lowPriorityOptions.autoPlayOnComplete)
        .showMuteButton(highPriorityOptions.showMuteButton ?: lowPriorityOptions.showMuteButton)
        .showPlayPauseButtonInReplay(highPriorityOptions.showPlayPauseButtonInReplay ?: lowPriorityOptions.showPlayPauseButtonInReplay)
        .showPlayPauseButtonInVideo(highPriorityOptions.showPlayPauseButtonInVideo ?: lowPriorityOptions.showPlayPauseButtonInVideo)
        .autoplay(highPriorityOptions.autoplay ?: lowPriorityOptions.autoplay)
        .enablePipMode(highPriorityOptions.enablePipMode ?: lowPriorityOptions.enablePipMode)
        .shareBaseUrl(highPriorityOptions.shareBaseUrl ?: lowPriorityOptions.shareBaseUrl)
        .shareUrlCustomCallBack(highPriorityOptions.shareUrlCustomCallBack ?: lowPriorityOptions.shareUrlCustomCallBack)
        .logoConfig(highPriorityOptions.logoConfig ?: lowPriorityOptions.logoConfig)
        .sdkHandleCtaButtonClick(highPriorityOptions.sdkHandleCtaButtonClick ?: lowPriorityOptions.sdkHandleCtaButtonClick)
        .playerUiOption(prioritizedMerge(highPriorityOptions.playerUiOption, lowPriorityOptions.playerUiOption))
        .actionButtonOption(prioritizedMerge(highPriorityOptions.actionButtonOption, lowPriorityOptions.actionButtonOption))
        .livestreamCountDownOption(prioritizedMerge(highPriorityOptions.livestreamCountDownOption, lowPriorityOptions.livestreamCountDownOption))
        .showSubtitle(highPriorityOptions.showSubtitle ?: lowPriorityOptions.showSubtitle)
        .showCaption(highPriorityOptions.showCaption ?: lowPriorityOptions.showCaption)
        .showMoreButton(highPriorityOptions.showMoreButton ?: lowPriorityOptions.showMoreButton)
        .reverseAudioControls(highPriorityOptions.reverseAudioControls ?: lowPriorityOptions.reverseAudioControls)
        .subtitleTextColor(highPriorityOptions.subtitleTextColor ?: lowPriorityOptions.subtitleTextColor)
        .subtitleBackgroundColor(highPriorityOptions.subtitleBackgroundColor ?: lowPriorityOptions.subtitleBackgroundColor)
        .enableRotateOrientation(highPriorityOptions.enableRotateOrientation ?: lowPriorityOptions.enableRotateOrientation)
        .build()

    /**
     * Either input may be null, and the safe calls turn a missing side into null fields. A
     * PlayerUiOption is built even when both sides are null, so the player builder always receives
     * a value here.
     */
    private fun prioritizedMerge(
        highPriorityOptions: PlayerUiOption?,
        lowPriorityOptions: PlayerUiOption?
    ): PlayerUiOption = PlayerUiOption.Builder()
        .videoDetailsOption(highPriorityOptions?.videoDetailsOption ?: lowPriorityOptions?.videoDetailsOption)
        .closeButtonOption(highPriorityOptions?.closeButtonOption ?: lowPriorityOptions?.closeButtonOption)
        .pipButtonOption(highPriorityOptions?.pipButtonOption ?: lowPriorityOptions?.pipButtonOption)
        .muteButtonOption(highPriorityOptions?.muteButtonOption ?: lowPriorityOptions?.muteButtonOption)
        .playbackButtonOption(highPriorityOptions?.playbackButtonOption ?: lowPriorityOptions?.playbackButtonOption)
        .build()

    /**
     * Uses the same per-field fallback for the action and cancel buttons, and either input may be
     * null.
     */
    private fun prioritizedMerge(
        highPriorityOptions: ActionButtonOption?,
        lowPriorityOptions: ActionButtonOption?
    ): ActionButtonOption = ActionButtonOption.Builder()
        .actionButton(highPriorityOptions?.actionButton ?: lowPriorityOptions?.actionButton)
        .cancelButton(highPriorityOptions?.cancelButton ?: lowPriorityOptions?.cancelButton)
        .build()

    /**
     * Unlike the other nested merges, this one has a third fallback. When neither side sets
     * isHidden or theme, the value comes from PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION.
     * For example, a null high option and a low option with isHidden true and no theme give
     * isHidden true with the default theme.
     */
    private fun prioritizedMerge(
        highPriorityOptions: LivestreamCountDownOption?,
        lowPriorityOptions: LivestreamCountDownOption?
    ): LivestreamCountDownOption = LivestreamCountDownOption.Builder()
        .isHidden(
            highPriorityOptions?.isHidden ?:
            lowPriorityOptions?.isHidden ?:
            PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION.isHidden
        ).theme(
            highPriorityOptions?.theme ?:
            lowPriorityOptions?.theme ?:
            PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION.theme
        ).build()

    /**
     * Title fields fall back one by one, except the background, which is first resolved into a
     * single drawable.
     */
    private fun prioritizedMerge(
        highPriorityOptions: TitleOption,
        lowPriorityOptions: TitleOption
    ): TitleOption {
        // Precedence runs from the high drawable to the low drawable, then to a color from the
        // high or low side wrapped in a new GradientDrawable. A low-priority drawable therefore
        // beats a high-priority color: a high color plus a low drawable yields the low drawable.
        // toInt() converts the stored color to the Int that setColor takes. With no drawable and
        // no color on either side, the result is null.
        val feedTitleBackgroundDrawable = highPriorityOptions.feedTitleBackgroundDrawable
            ?: lowPriorityOptions.feedTitleBackgroundDrawable
            ?: (highPriorityOptions.feedTitleBackgroundColor ?: lowPriorityOptions.feedTitleBackgroundColor)
                ?.let { GradientDrawable().apply { setColor(it.toInt()) } }

        // Only the resolved drawable is passed on, and feedTitleBackgroundColor is not set on the
        // builder. The merged TitleOption therefore carries the background only as a drawable.
        return TitleOption.Builder()
            .showFeedTitle(highPriorityOptions.showFeedTitle ?: lowPriorityOptions.showFeedTitle)
            .feedTitleTextTypeface(highPriorityOptions.feedTitleTextTypeface ?: lowPriorityOptions.feedTitleTextTypeface)
            .feedTitleTextColor(highPriorityOptions.feedTitleTextColor ?: lowPriorityOptions.feedTitleTextColor)
            .feedTitleBackgroundDrawable(feedTitleBackgroundDrawable)
            .feedTitleTextSize(highPriorityOptions.feedTitleTextSize ?: lowPriorityOptions.feedTitleTextSize)
            .feedTitleTextNumberOfLines(
                highPriorityOptions.feedTitleTextNumberOfLines ?: lowPriorityOptions.feedTitleTextNumberOfLines
            )
            .feedTitleTextPadding(highPriorityOptions.feedTitleTextPadding ?: lowPriorityOptions.feedTitleTextPadding)
            .build()
    }

    /**
     * ctaDelay and ctaStyle fall back to the low-priority option when the high-priority value is
     * null.
     */
    private fun prioritizedMerge(
        priorityCtaOption: CtaOption,
        ctaOption: CtaOption,
    ): CtaOption = CtaOption.Builder()
        .ctaDelay(priorityCtaOption.ctaDelay ?: ctaOption.ctaDelay)
        .ctaHighlightDelay(priorityCtaOption.ctaHighlightDelay)
        .ctaStyle(priorityCtaOption.ctaStyle ?: ctaOption.ctaStyle)
        .ctaMode(priorityCtaOption.ctaMode)
        .build()

    /**
     * Both fields end up non-null, because a timeout of 10 seconds and an empty attribute map
     * apply when neither side sets them. For example, a null high timeout and a low one of 5 give
     * 5, and two nulls give 10. The attribute map is taken whole from one side and never combined
     * key by key.
     */
    private fun prioritizedMerge(
        priorityAdOption: AdOption,
        adOption: AdOption,
    ): AdOption = AdOption.Builder()
        .adsFetchTimeoutInSeconds(priorityAdOption.adsFetchTimeoutInSeconds ?: adOption.adsFetchTimeoutInSeconds ?: 10)
        .vastAttributes(priorityAdOption.vastAttributes ?: adOption.vastAttributes ?: emptyMap())
        .build()

    /**
     * Each badge field, including the hidden and thumbnail flags, falls back on its own. A
     * high-priority label can therefore end up paired with low-priority colors and typeface.
     */
    private fun prioritizedMerge(
        priorityAdBadgeOption: AdBadgeOption,
        adBadgeOption: AdBadgeOption,
    ): AdBadgeOption = AdBadgeOption.Builder()
        .adBadgeBackColor(priorityAdBadgeOption.adBadgeBackColor ?: adBadgeOption.adBadgeBackColor)
        .adBadgeTextColor(priorityAdBadgeOption.adBadgeTextColor ?: adBadgeOption.adBadgeTextColor)
        .adBadgeLabel(priorityAdBadgeOption.adBadgeLabel ?: adBadgeOption.adBadgeLabel)
        .adBadgeIsHidden(priorityAdBadgeOption.adBadgeIsHidden ?: adBadgeOption.adBadgeIsHidden)
        .adBadgeShowOnThumbnails(priorityAdBadgeOption.adBadgeShowOnThumbnails ?: adBadgeOption.adBadgeShowOnThumbnails)
        .adBadgeTypeface(priorityAdBadgeOption.adBadgeTypeface ?: adBadgeOption.adBadgeTypeface)
        .build()

    /**
     * Only feedResource is carried over, and the high-priority resource wins whenever it is
     * non-null.
     */
    private fun prioritizedMerge(
        priorityBaseOption: BaseOption,
        baseOption: BaseOption,
    ): BaseOption = BaseOption.Builder()
        .feedResource(priorityBaseOption.feedResource ?: baseOption.feedResource)
        .build()
}
