/*
 * Turns a JSON ad configuration into AdSettings by decoding it with Gson into AdConfig and then
 * picking placements by their placementType string. The in-video slot comes from the first
 * "preroll" placement with a CSAI tag, or else from the first "interstitial" placement mapped
 * through toFwaiSettings. The in-feed slot comes from the first "rm_infeed" placement's FWAI tag.
 * parseVastAds is a separate Gson decode into VideoAdsBean, and both methods log a
 * JsonSyntaxException and return null.
 */
package com.zendevia.ads.internal.utils

import com.zendevia.ads.config.AdConfig
import com.zendevia.ads.config.Placement
import com.zendevia.ads.internal.log.AdLogger
import com.zendevia.common.ad.AdOption
import com.zendevia.common.ad.AdSettings
import com.zendevia.common.ad.InFeedAdSettings
import com.zendevia.common.ad.InVideoPagerAdSettings
import com.zendevia.common.remote.VideoAdsBean
import com.zendevia.gson.Gson
import com.zendevia.gson.JsonSyntaxException
import com.zendevia.ads.internal.utils.UrlQueryAppender.appendQuery

/**
 * Parses ad settings and VAST ads from JSON strings.
 */
internal class AdSettingsParser(
    private val gson: Gson,
    private val adOption: AdOption?,
    private val logger: AdLogger,
) {

    /**
     * Parses the JSON string and returns the ad settings.
     * @param jsonStr The JSON string to parse
     * @return The AdSettings object, or null if the input is null or the parsing fails
     */
    fun parseAdSettings(jsonStr: String?): AdSettings? {
        if (jsonStr == null) {
            return null
        }
        val adConfig = try {
            gson.fromJson(jsonStr, AdConfig::class.java)
        } catch (e: JsonSyntaxException) {
            logger.e("Failed to parse ad settings: ${e.message}", throwable = e)
            return null
        }

        // Gson can yield a null AdConfig, for example for empty input, so each lookup below is
        // null-safe and the result is AdSettings with both slots null and duplicateTracking false.
        val placements = adConfig?.placements

        // Only the first preroll placement is checked, and if it has no CSAI tag the result is
        // null. The constructor never returns null, so firstNotNullOfOrNull just takes the first
        // CSAI tag.
        val preroll = placements
            ?.firstOrNull { it.placementType == "preroll" }
            ?.let { preroll ->

                val preRollIma = preroll
                    .adTags
                    .filter { it.adInsertionMethod == "CSAI" }
                    .firstNotNullOfOrNull {
                        // The attached interstitial comes from the first interstitial placement
                        // with any non-empty tag, which can differ from the standalone
                        // interstitial below, which takes the first interstitial placement.
                        InVideoPagerAdSettings.PreRollIma(
                            adTagUrl = it.adTag.appendQuery(adOption?.vastAttributes),
                            interstitialAdSettings = placements.orEmpty()
                                .filter { it.placementType == "interstitial" }
                                .firstOrNull { placement -> placement.adTags.any { it.adTag.isNotEmpty() } }
                                ?.toFwaiSettings(),
                        )
                    }

                preRollIma
            }

        val interstitial = placements
            ?.firstOrNull { it.placementType == "interstitial" }
            ?.toFwaiSettings()

        // A qualifying preroll wins. For example, a preroll with a CSAI tag plus an FWAI
        // interstitial gives a PreRollIma carrying that Fwai.
        val inVideo = preroll ?: interstitial

        // The in-feed tag is used unchanged, without VAST attributes, and missing positions become
        // an empty list.
        val inFeed = placements
            ?.firstOrNull { it.placementType == "rm_infeed" }
            ?.let { inFeed ->
                inFeed
                    .adTags
                    .firstOrNull { it.adInsertionMethod == "FWAI" }
                    ?.let { inFeedFwai ->
                        inFeedFwai.adTag?.let { adTag ->
                            InFeedAdSettings(
                                adTagUrl = adTag,
                                positions = inFeed.positions.orEmpty(),
                            )
                        }
                    }
            }

        return AdSettings(
            inVideoPagerAdSettings = inVideo,
            inFeedAdSettings = inFeed,
            duplicateTracking = adConfig?.duplicateTracking ?: false,
        )
    }

    fun parseVastAds(jsonStr: String): VideoAdsBean? =
        try {
            gson.fromJson(jsonStr, VideoAdsBean::class.java)
        } catch (e: JsonSyntaxException) {
            logger.e("Failed to parse vast ads: ${e.message}", throwable = e)
            null
        }

    /**
     * Only the first tag with a non-empty URL is looked at, so a later FWAI tag is ignored. A
     * placement with neither value set gives offset 1 and interval 2.
     */
    private fun Placement.toFwaiSettings() =
        adTags.firstOrNull { it.adTag.isNotEmpty() }?.let { adTag ->
            when (adTag.adInsertionMethod) {
                "CSAI" -> null
                "FWAI" -> InVideoPagerAdSettings.Interstitial.Fwai(
                    adTag = adTag.adTag,
                    offset = initialOffset ?: 1,
                    interval = adVideoInterval ?: 2,
                )
                else -> null
            }
        }
}
