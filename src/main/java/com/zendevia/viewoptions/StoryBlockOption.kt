package com.zendevia.viewoptions

/**
 * The properties are declared nullable, but the only shown way to build one, the Builder, always
 * passes non-null values that start from the DEFAULT_* constants.
 */
class StoryBlockOption private constructor(
    val showFullScreenIcon: Boolean?,
    val enableAutoPlay: Boolean?,
    val enableAutoPause: Boolean?,
    val usedOnJetpackCompose: Boolean?,
    val isSmallSizeInCompact: Boolean?
) {

    companion object {
        const val DEFAULT_IS_SHOW_FULL_SCREEN_ICON = true
        const val DEFAULT_STORY_BLOCK_OPTION_ENABLE_AUTO_PLAY = true
        const val DEFAULT_STORY_BLOCK_ENABLE_AUTO_PAUSE = false
        const val DEFAULT_USED_ON_JETPACK_COMPOSER = false
        const val DEFAULT_IS_SMALL_SIZE_IN_COMPACT = false
    }

    /**
     * Unlike PlayerOption.Builder, these fields are non-nullable and start at their defaults. An
     * unset option therefore already holds its default value, and a caller cannot pass null.
     */
    class Builder {

        private var showFullScreenIcon: Boolean = DEFAULT_IS_SHOW_FULL_SCREEN_ICON

        /**
         * If true will enable autoplay, otherwise user will need to tap the containers to start the playback manually
         * Default is true
         * */
        private var enableAutoPlay = DEFAULT_STORY_BLOCK_OPTION_ENABLE_AUTO_PLAY

        /**
         * If true will enable autoPause when view container is out of screen
         * Default is false
         * */
        private var enableAutoPause = DEFAULT_STORY_BLOCK_ENABLE_AUTO_PAUSE
        
        private var usedOnJetpackCompose = DEFAULT_USED_ON_JETPACK_COMPOSER
        private var isSmallSizeInCompact = DEFAULT_IS_SMALL_SIZE_IN_COMPACT

        /**
         * Shows full screen icon with default is true
         */
        fun showFullScreenIcon(showFullScreenIcon: Boolean) = apply {
            this.showFullScreenIcon = showFullScreenIcon
        }

        fun enableAutoPlay(enableAutoPlay: Boolean) = apply {
            this.enableAutoPlay = enableAutoPlay
        }

        fun enableAutoPause(enableAutoPause: Boolean) = apply {
            this.enableAutoPause = enableAutoPause
        }

        /**
         * Enable Jetpack compose mode
         */
        fun usedOnJetpackCompose(usedOnJetpackCompose: Boolean) = apply {
            this.usedOnJetpackCompose = usedOnJetpackCompose
        }

        /**
         * Enable small size in Compact mode
         */
        fun enableSmallSizeInCompact(isSmallSize: Boolean) = apply {
            this.isSmallSizeInCompact = isSmallSize
        }

        /**
         * Every field already holds a value, so build() always gives a fully populated option.
         * Like PlayerOption, each new field has to be passed here by hand.
         */
        fun build() = StoryBlockOption(
            showFullScreenIcon = showFullScreenIcon,
            enableAutoPlay = enableAutoPlay,
            enableAutoPause = enableAutoPause,
            usedOnJetpackCompose = usedOnJetpackCompose,
            isSmallSizeInCompact = isSmallSizeInCompact
        )

    }
}
