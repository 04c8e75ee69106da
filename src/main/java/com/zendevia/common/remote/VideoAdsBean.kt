package com.zendevia.common.remote

import com.zendevia.gson.annotations.SerializedName

/**
 * The ad videos the backend made out of a VAST document.
 */
data class VideoAdsBean(
    @SerializedName("videos")
    val videos: List<VideoAdBean>? = emptyList()
)
