/*
 * Maps a user type string to its enum constant.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

internal enum class ChatUserType(val key: String) {
    HOST("host"),
    MODERATOR("Moderator"),
    VIEWER("viewer"),
    UNKNOWN(""),
    ;

    companion object {
        /**
         * Case is ignored, so "MODERATOR" and "moderator" both give MODERATOR; unmatched strings
         * give UNKNOWN.
         */
        fun from(key: String): ChatUserType =
            values().firstOrNull { userTypeValue -> userTypeValue.key.equals(key, ignoreCase = true) }
                ?: UNKNOWN
    }
}
