/*
 * Screen-condition values from Gson, kept as strings, with snake_case JSON keys mapped explicitly
 * onto the properties.
 */
package com.samsung.shop.data.model.pdp

import com.google.gson.annotations.SerializedName

data class DevicePhysicalParameter(
    @SerializedName("screen_lines")
    var screen_lines : String,
    @SerializedName("screen_spots")
    var screenSpot : String,
    @SerializedName("screen_broken")
    var screenBroken : String
)
