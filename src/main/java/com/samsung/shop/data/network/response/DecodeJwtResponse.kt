package com.samsung.shop.data.network.response

/**
 * Holds a decrypted cipher, an exp value and a jwt string, each nullable.
 */
data class DecodeJwtResponse(
    val decrypted_cipher: DecryptedCipher?,
    val exp: String?,
    val jwt: String?
)
