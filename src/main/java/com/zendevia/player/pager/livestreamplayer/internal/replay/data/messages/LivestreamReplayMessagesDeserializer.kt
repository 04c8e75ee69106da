/*
 * Turns a messages response into a LivestreamChatMessages page. deserialize reads the entries
 * array, keeps only approved messages, and takes next_page.since as the cursor for the following
 * request. Required fields are read with getString and getDouble, which throw JSONException when a
 * field is missing or of the wrong type. The optional reply, entries and next_page are read with
 * opt methods, which yield null instead.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.toList
import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.Reply

import org.json.JSONObject

internal object LivestreamReplayMessagesDeserializer {
    private const val SINCE_KEY = "since"

    private const val NEXT_PAGE_KEY = "next_page"
    private const val ENTRIES_KEY = "entries"

    private const val ID_KEY = "id"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val INSERTED_AT_KEY = "inserted_at"
    private const val STATUS_KEY = "status"
    private const val USERNAME_KEY = "username"
    private const val USER_TYPE_KEY = "user_type"
    private const val TEXT_KEY = "text"
    private const val REPLY_KEY = "reply"

    private const val MESSAGE_KEY = "message_id"

    private const val STATUS_APPROVED = "approved"
    private fun deserializeChatMessage(chatMessageJson: JSONObject): LivestreamChatMessage? {
        // A missing status throws. Any status other than approved returns null, and mapNotNull in
        // deserializeEntries drops those messages.
        val isApproved = chatMessageJson.getString(STATUS_KEY) == STATUS_APPROVED
        if (isApproved) {
            val messageId = chatMessageJson.getString(ID_KEY)
            val elapsedTime = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
            val insertedAt = chatMessageJson.getString(INSERTED_AT_KEY)
            val username = chatMessageJson.getString(USERNAME_KEY)
            val userType = chatMessageJson.getString(USER_TYPE_KEY)
            val messageBody = chatMessageJson.getString(TEXT_KEY)
            // The reply object is optional, but when it is present, all three of its fields are
            // required.
            val replyDetailsJson = chatMessageJson.optJSONObject(REPLY_KEY)
            val replyInfo = replyDetailsJson?.let {
                val parentMessageId = it.getString(MESSAGE_KEY)
                val parentMessageUsername = it.getString(USERNAME_KEY)
                val parentMessageBody = it.getString(TEXT_KEY)
                Reply(
                    messageId = parentMessageId,
                    username = parentMessageUsername,
                    text = parentMessageBody,
                )
            }
            return LivestreamChatMessage(
                id = messageId,
                elapsedTime = elapsedTime,
                insertedAt = insertedAt,
                username = username,
                userType = userType,
                text = messageBody,
                reply = replyInfo,
            )
        } else {
            return null
        }
    }

    private fun deserializeEntries(responseJson: JSONObject): List<LivestreamChatMessage> {
        // A missing or non-array entries value gives an empty list instead of an error.
        val entriesJson = responseJson.optJSONArray(ENTRIES_KEY)?.toList()
            ?.mapNotNull {
                deserializeChatMessage(it)
            } ?: emptyList()
        return entriesJson
    }

    private fun deserializeSince(nextPageJson: JSONObject): Double {
        // optDouble returns NaN when since is missing or not numeric, so a next_page without a
        // usable since yields NaN, not null.
        return nextPageJson.optDouble(SINCE_KEY)
    }

    private fun deserializeNextPage(detailsJson: JSONObject?): Double? {
        // The cursor is null only when next_page is absent or not an object, and that null marks
        // the last page for the caller's paging loop.
        val previousPageJson = detailsJson?.optJSONObject(NEXT_PAGE_KEY)
        return previousPageJson?.let { deserializeSince(it) }
    }

    internal fun deserialize(responseJson: JSONObject): LivestreamChatMessages {
        val entries = deserializeEntries(responseJson)
        val nextPageJson = deserializeNextPage(responseJson)
        return LivestreamChatMessages(
            entries = entries,
            since = nextPageJson
        )
    }
}
