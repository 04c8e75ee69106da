/*
 * Persists the chat username and two boolean flags in a key-value store under fixed keys. Each
 * read falls back to null or false when nothing is stored.
 */
package com.zendevia.channelconn.username

import com.zendevia.storage.KeyValueStorage

class LivestreamUsernameStorage(private val storage: KeyValueStorage) {

    var username: String?
        get() = storage.getString(CHAT_USERNAME_KEY)
            .takeIf { it.isNotBlank() }
        set(value) {
            // Null removes the key instead of storing an empty value.
            if (value != null) {
                storage.setValue(CHAT_USERNAME_KEY, value)
            } else {
                storage.clearValue(CHAT_USERNAME_KEY)
            }
        }

    /**
     * Reads the same key that markCustomizedUsername writes, defaulting to false.
     */
    fun isMarkCustomizedUsername() = storage.getBoolean(CUSTOMIZED_UPDATE_USERNAME_KEY, false)

    var isUpdateUsernameByUser: Boolean
        get() = storage.getBoolean(key = UPDATE_USERNAME_BY_USER_KEY, defaultValue = false)
        set(value) {
            storage.setValue(key = UPDATE_USERNAME_BY_USER_KEY, value = value)
        }

    fun markCustomizedUsername(isManual: Boolean) {
        storage.setValue(CUSTOMIZED_UPDATE_USERNAME_KEY, isManual)
    }

    companion object {

        private const val CHAT_USERNAME_KEY = "chat_username"

        private const val CUSTOMIZED_UPDATE_USERNAME_KEY = "is_customized_username"

        private const val UPDATE_USERNAME_BY_USER_KEY = "is_update_username_by_user"
    }
}
