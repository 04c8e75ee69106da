package com.torbedex.bridge.models

/**
 * Holds ad configuration values; FWVastAttributeModel is one name/value pair from the VAST
 * attribute list.
 */
data class FWAdConfigurationModel(val vastAttributes: List<FWVastAttributeModel>? = null, val requiresAds: Boolean? = null, val adsFetchTimeout: Int? = null) {
    data class FWVastAttributeModel(val name: String? = null, val value: String? = null)
}
