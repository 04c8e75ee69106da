package com.zendevia.ads.config

import com.zendevia.gson.annotations.SerializedName

/**
 * Ad settings of an app, channel or playlist as the backend sends them.
 */
internal data class AdConfig(
    @SerializedName("placements")
    val placements: List<Placement>?,
    @SerializedName("duplicate_tracking")
    val duplicateTracking: Boolean?,
)

/**
 * Where ads go: "preroll", "interstitial" or "rm_infeed", with the ad tags to fill it.
 */
internal data class Placement(
    @SerializedName("placement_type")
    val placementType: String,
    @SerializedName("ad_tags")
    val adTags: List<AdTag>,
    @SerializedName("positions")
    val positions: List<Int>?,
    @SerializedName("initial_offset")
    val initialOffset: Int?,
    @SerializedName("ad_video_interval")
    val adVideoInterval: Int?,
)

/**
 * One ad tag URL and how its ads are inserted: "CSAI" (client side) or "FWAI".
 */
internal data class AdTag(
    @SerializedName("ad_insertion_method")
    val adInsertionMethod: String,
    @SerializedName("ad_tag")
    val adTag: String,
)
