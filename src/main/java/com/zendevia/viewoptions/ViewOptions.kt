/*
 * Bundles eight option groups into one object in which no group is null. The Builder collects any
 * of them, and build() fills each gap with that group's own empty build. Readers therefore never
 * null-check a group, only the fields inside it, which stay null when unset.
 */
package com.zendevia.viewoptions

import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedResource

/**
 * All the options of a feed or story block view. Every part is always present; a part the builder
 * was not given is the one its empty builder gives (all fields unset).
 */
class ViewOptions private constructor(
    val baseOption: BaseOption,
    val layoutOption: LayoutOption,
    val titleOption: TitleOption,
    val playerOption: PlayerOption,
    val ctaOption: CtaOption,
    val adOption: AdOption,
    val adBadgeOption: AdBadgeOption,
    val storyBlockOption: StoryBlockOption,
) {

    /**
     * Every slot starts null, and the setters take only non-null groups, so null here always means
     * the group was not given.
     */
    class Builder {
        private var baseOption: BaseOption? = null
        private var layoutOption: LayoutOption? = null
        private var titleOption: TitleOption? = null
        private var playerOption: PlayerOption? = null
        private var ctaOption: CtaOption? = null
        private var adOption: AdOption? = null
        private var adBadgeOption: AdBadgeOption? = null
        private var storyBlockOption: StoryBlockOption? = null

        /**
         * Setting the same group twice keeps the last one, and each setter returns the builder for
         * chaining.
         */
        fun baseOption(baseOption: BaseOption) = apply { this.baseOption = baseOption }

        fun layoutOption(layoutOption: LayoutOption) = apply { this.layoutOption = layoutOption }

        fun titleOption(titleOption: TitleOption) = apply { this.titleOption = titleOption }

        fun playerOption(playerOption: PlayerOption) = apply { this.playerOption = playerOption }

        fun ctaOption(ctaOption: CtaOption) = apply { this.ctaOption = ctaOption }

        fun adOption(adOption: AdOption) = apply { this.adOption = adOption }

        fun adBadgeOption(adBadgeOption: AdBadgeOption) = apply { this.adBadgeOption = adBadgeOption }

        fun storyBlockOption(storyBlockOption: StoryBlockOption) = apply { this.storyBlockOption = storyBlockOption }

        /**
         * The ?: fallbacks run on each build(), so two builds of an empty builder give separate
         * default groups. For example, you get a ViewOptions whose baseOption has feedResource
         * null and whose ctaOption has all four fields null.
         */
        fun build() = ViewOptions(
            baseOption ?: BaseOption.Builder().build(),
            layoutOption ?: LayoutOption.Builder().build(),
            titleOption ?: TitleOption.Builder().build(),
            playerOption ?: PlayerOption.Builder().build(),
            ctaOption ?: CtaOption.Builder().build(),
            adOption ?: AdOption.Builder().build(),
            adBadgeOption ?: AdBadgeOption.Builder().build(),
            storyBlockOption ?: StoryBlockOption.Builder().build(),
        )
    }

    /**
     * build() never applies this default: an empty BaseOption keeps feedResource null, so readers
     * must fall back to it themselves.
     */
    companion object {
        /** The feed shown when the options name none. */
        val DEFAULT_FEED_RESOURCE: FeedResource = FeedResource.Discovery
    }
}
