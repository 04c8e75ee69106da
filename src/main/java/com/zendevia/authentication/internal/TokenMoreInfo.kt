/*
 * Pairs the client and user identifiers read from an ID token payload.
 */
package com.zendevia.authentication.internal

data class TokenMoreInfo(val encodedClientId: String, val encodedUserId: String)
