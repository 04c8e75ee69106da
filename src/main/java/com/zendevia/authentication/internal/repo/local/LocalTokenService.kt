/*
 * Persists one token result as JSON under a single fixed storage key and reads it back. getToken
 * and setToken share only that key, so the last write wins, and after a null write getToken
 * returns null.
 */
package com.zendevia.authentication.internal.repo.local

import com.zendevia.authentication.internal.TokenResult
import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.gson.Gson
import com.zendevia.gson.JsonParseException
import com.zendevia.storage.KeyValueStorage

/**
 * Keeps the last token in key-value storage, written with [TokenResult.toJson] so the expiry
 * values are stored as absolute timestamps.
 */
internal class LocalTokenService(
    private val keyValueStorage: KeyValueStorage,
    private val logger: AuthLogger,
    private val gson: Gson,
) {

    fun getToken(): TokenResult? {
        val json = keyValueStorage.getString(TOKEN_KEY)
        // An empty stored value counts as no token, so nothing is parsed.
        if (json.isEmpty()) return null
        return try {
            gson.fromJson(json, TokenResult::class.java)
        } catch (e: JsonParseException) {
            logger.e("Stored token can't be read", throwable = e)
            null
        }
    }

    /**
     * A null token clears the stored one.
     */
    fun setToken(token: TokenResult?) {
        if (token == null) {
            // The key is removed rather than overwritten, so the next getToken finds nothing and
            // returns null.
            keyValueStorage.clearValue(TOKEN_KEY)
        } else {
            keyValueStorage.setValue(TOKEN_KEY, token.toJson())
        }
    }

    private companion object {
        /**
         * Changing this key leaves tokens already stored under the old key unread.
         */
        const val TOKEN_KEY = "fw_token_result"
    }
}
