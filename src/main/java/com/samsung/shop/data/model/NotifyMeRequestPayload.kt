/*
 * Mutable notify-me request fields, each nullable and defaulting to null.
 */
package com.samsung.shop.data.model

data class NotifyMeRequestPayload(
    var email: String? = null,
    var firebase_id: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var product: String? = null
)
