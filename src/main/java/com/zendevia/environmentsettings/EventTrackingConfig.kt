/*
 * Holds event allow and block lists, each bound by annotation to a snake_case JSON key.
 */
package com.zendevia.environmentsettings

import com.zendevia.gson.annotations.SerializedName

data class EventTrackingConfig(
    @SerializedName("event_allow_list")
    val eventAllowList: List<String>,
    @SerializedName("event_block_list")
    val eventBlockList: List<String>
)
