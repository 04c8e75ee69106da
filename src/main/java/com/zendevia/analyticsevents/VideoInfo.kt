/*
 * Holds one feed item's analytics data as an immutable value that Java serialization can write and
 * read.
 */
package com.zendevia.analyticsevents

import java.io.Serializable

data class VideoInfo(
    val id: String,
    val caption: String,
    val duration: Double,
    val badge: String?,
    val playerHeight: Int?,
    val playerWidth: Int?,
    val hasCta: Boolean,
    val isAd: Boolean,
    val hashtags: List<String>,
    val feedType: String,
    val channelId: String?,
    val playlistId: String?,
    val feedId: String,
    val videoType: VideoType,
    val autoPlay: Boolean? = null
) : Serializable {
    companion object {
        /**
         * Java serialization compares this fixed id when reading stored data back into this class.
         */
        private const val serialVersionUID: Long = 1
    }
}
