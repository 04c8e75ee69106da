/*
 * Holds an optional ad-fetch timeout and VAST attributes, and can be created only through the
 * nested Builder because the constructor is private. prioritizedMerge combines two options field
 * by field, preferring the first option, then the second, then a default.
 */
package com.zendevia.common.ad

class AdOption private constructor(
    val adsFetchTimeoutInSeconds: Int? = null,
    val vastAttributes: Map<String, String>? = null,
) {

    class Builder {
        /**
         * Fields stay null until set, so build() passes nulls through for unset values, and
         * prioritizedMerge later fills them in.
         */
        private var adsFetchTimeoutInSeconds: Int? = null
        private var vastAttributes: Map<String, String>? = null

        fun adsFetchTimeoutInSeconds(adsFetchTimeoutInSeconds: Int): Builder {
            this.adsFetchTimeoutInSeconds = adsFetchTimeoutInSeconds
            return this
        }

        fun vastAttributes(vastAttributes: Map<String, String>?): Builder {
            this.vastAttributes = vastAttributes
            return this
        }

        fun build(): AdOption {
            return AdOption(
                adsFetchTimeoutInSeconds,
                vastAttributes,
            )
        }
    }

    companion object {
        const val DEFAULT_ADS_FETCH_TIMEOUT_IN_SECONDS = 10
        const val DEFAULT_ADS_REQUIRED_TO_LOAD_FEEDS = false

        /**
         * Each field falls through on its own: a null priority timeout with the other at 5 gives
         * 5, and both null gives 10. The merged result never holds null fields.
         */
        fun prioritizedMerge(priorityAdOption: AdOption, adOption: AdOption) = Builder().apply {
            adsFetchTimeoutInSeconds(
                priorityAdOption.adsFetchTimeoutInSeconds
                    ?: adOption.adsFetchTimeoutInSeconds
                    ?: DEFAULT_ADS_FETCH_TIMEOUT_IN_SECONDS,
            )
            vastAttributes(
                priorityAdOption.vastAttributes
                    ?: adOption.vastAttributes
                    ?: mapOf(),
            )
        }.build()
    }
}
