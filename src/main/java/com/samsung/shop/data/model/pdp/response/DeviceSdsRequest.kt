/*
 * Holds a single mutable IMEI string, with data-class equality and copy.
 */
package com.samsung.shop.data.model.pdp.response

data class DeviceSdsRequest(
    var imei: String
)
