/*
 * Read-only, non-null identity, contact, product and type fields of a notify-me response.
 */
package com.samsung.shop.data.model

data class NotifyMeResponse(
    val firebase_id: String,
    val identity_id: String,
    val mobile: String,
    val product: String,
    val type: String
)
