package com.zendevia.viewoptions

/**
 * Configuration sealed interface for the logo display.
 *
 * @property showLogo Whether a logo should be visible.
 *
 * @see Logo.CreatorLogo
 * @see Logo.AggregatorLogo
 * @see NoLogo
 */
sealed interface LogoConfig {

    /**
     * Doesn't show a logo.
     *
     * @see Logo.CreatorLogo
     * @see Logo.AggregatorLogo
     */
    object NoLogo : LogoConfig {
        override val showLogo: Boolean = false
    }
    
    /**
     * Only this branch carries a channel, so code that needs channelId must first check for Logo
     * rather than LogoConfig.
     */
    sealed interface Logo : LogoConfig {
        val channelId: String
        val isClickable: Boolean

        /**
         * Shows the logo for the creator.
         *
         * @property channelId The channel ID for the creator.
         * @property isClickable Whether the logo should be clickable or not.
         *
         * @see AggregatorLogo
         * @see NoLogo
         */
        data class CreatorLogo(
            override val channelId: String,
            override val isClickable: Boolean = true,
        ) : Logo {
            /**
             * Fixed to true, so showLogo cannot disagree with the chosen subtype.
             */
            override val showLogo: Boolean = true
        }

        /**
         * Shows the logo for the aggregator.
         *
         * @property channelId The channel ID for the aggregator.
         * @property isClickable Whether the logo should be clickable or not.
         *
         * @see CreatorLogo
         * @see NoLogo
         */
        data class AggregatorLogo(
            override val channelId: String,
            override val isClickable: Boolean = true,
        ) : Logo {
            override val showLogo: Boolean = true
        }
    }
    
    /**
     * Each implementation fixes this value: false only for NoLogo and true for both Logo types.
     */
    val showLogo: Boolean
}
