/*
 * Closed hierarchy of pager ad settings, each carrying an ad tag, a show-once flag, an offset and
 * an interval. Interstitial variants always pass false for showOnlyOnce, and PreRollIma takes its
 * offset and interval from its optional interstitial.
 */
package com.zendevia.common.ad

import java.io.Serializable

sealed class InVideoPagerAdSettings(
    val adTag: String,
    val showOnlyOnce: Boolean,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    sealed class Interstitial(
        adTag: String,
    ) : InVideoPagerAdSettings(adTag, false) {
        class Fwai(
            adTag: String,
            override val offset: Int,
            override val interval: Int,
        ) : Interstitial(adTag)
    }

    /**
     * Passes adTagUrl up as the adTag, and showOnlyOnce is always false.
     */
    data class PreRollIma(val adTagUrl: String, val interstitialAdSettings: Interstitial?) : InVideoPagerAdSettings(adTagUrl, false) {
        // Without interstitial settings there is no offset or interval
        override val offset: Int
            get() = when (interstitialAdSettings) {
                is Interstitial.Fwai -> interstitialAdSettings.offset
                // PreRollIma(url, null) reports 0 and 0, while wrapping Fwai(tag, 3, 5) reports 3
                // and 5.
                null -> 0
            }

        override val interval: Int
            get() = when (interstitialAdSettings) {
                is Interstitial.Fwai -> interstitialAdSettings.interval
                null -> 0
            }
    }

    abstract val offset: Int

    abstract val interval: Int
}
