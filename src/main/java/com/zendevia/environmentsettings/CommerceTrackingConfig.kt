/*
 * Holds commerce tracking settings: engagement allow and block lists, expiry windows in hours for
 * engagement and traffic-source tracking, and traffic-source keys, with each field bound by
 * annotation to a snake_case JSON key.
 */
package com.zendevia.environmentsettings

import com.zendevia.gson.annotations.SerializedName

data class CommerceTrackingConfig(
    @SerializedName("engagement_tracking_allow_list")
    val engagementTrackingAllowList: List<String>,
    @SerializedName("engagement_tracking_block_list")
    val engagementTrackingBlockList: List<String>,
    @SerializedName("engagement_tracking_expiration_hours")
    val engagementTrackingExpirationHours: Int,
    @SerializedName("traffic_source_tracking_expiration_hours")
    val trafficSourceTrackingExpirationHours: Int,
    @SerializedName("traffic_source_tracking_keys")
    val trafficSourceTrackingKeys: List<String>
)
