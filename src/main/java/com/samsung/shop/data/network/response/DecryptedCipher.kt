package com.samsung.shop.data.network.response

/**
 * Pairs nullable UserInfo and UserIdentity values carried inside DecodeJwtResponse.
 */
data class DecryptedCipher(
    val user_info: UserInfo?,
    val user_identity: UserIdentity?
)
