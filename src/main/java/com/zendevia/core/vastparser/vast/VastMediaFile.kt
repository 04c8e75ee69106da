/*
 * Plain value holder for one media file's attributes, where unset fields default to empty strings,
 * zero or false.
 */
package com.zendevia.core.vastparser.vast

data class VastMediaFile(
    val id: String = "",
    val delivery: String = "",
    val type: String = "",
    val bitrate: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val scalable: Boolean = false,
    val maintainAspectRatio: Boolean = false,
    val url: String = ""
)
