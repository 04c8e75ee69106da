package com.samsung.shop.data.network.response

/**
 * Holds ecom_identity_id, user_id and user_id_type from DecryptedCipher, each nullable.
 */
data class UserIdentity(
    val ecom_identity_id: String?,
    val user_id: String?,
    val user_id_type: String?
)
