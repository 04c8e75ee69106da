package com.zendevia.sdk

import android.preference.PreferenceManager
import android.content.Context
import com.zendevia.storage.KeyValueStorage
import java.util.UUID

/**
 * Provides user id for internal use. Its source of truth is [KeyValueStorage]. In case that
 * user id is not present, will try to look for ths user id from V1 (retrieve it from shared preferences).
 * If it is also not present in v1, it will generate a new user id. Such obtained user id is then stored
 * to [KeyValueStorage]. On consecutive calls of [get] it will retrieve it from the [keyValueStorage].
 */
internal class InternalUserIdProvider(
    private val context: Context,
    private val keyValueStorage: KeyValueStorage
) {

    /**
     * Returns null when the older storage has no value under the guest id key.
     */
    private fun getUserIdFromV1(context: Context): String? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        return sharedPreferences.getString(USER_ID_V1_KEY, null)
    }

    /**
     * Always returns a non-empty id, and after the first call the same one while storage keeps it.
     */
    fun get(): String {
        var userId = keyValueStorage.getString(USER_ID_KEY, "")
        if (userId.isEmpty()) {
            userId = getUserIdFromV1(context) ?: ""
            // Blank ids from the older storage are also replaced, though only an empty stored
            // value triggers the lookup.
            if (userId.isBlank()) {
                userId = UUID.randomUUID().toString()
            }
            // Persisted so later calls skip the older lookup and never generate a second id.
            keyValueStorage.setValue(USER_ID_KEY, userId)
        }
        return userId
    }

    companion object {
        private const val USER_ID_KEY = "user_generated_id_by_sdk_key"
        private const val USER_ID_V1_KEY = "guest_id"
    }
}
