package com.samsung.shop.data.network.response

/**
 * Holds otp_verified_phone_number for DecryptedCipher, which may be null.
 */
data class UserInfo(
    val otp_verified_phone_number: String?
)
