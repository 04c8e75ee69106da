/*
 * Turns a JSON response of replay chat messages into a LivestreamChatMessages holding the parsed
 * entries and an optional next-page position. deserialize reads the entries array first, parsing
 * each element into a LivestreamChatMessage, then reads the since value from the next_page object.
 * Required message fields are read with getters that throw JSONException, so one malformed entry
 * fails the whole call.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.Reply
import com.zendevia.common.toList
import org.json.JSONException
import org.json.JSONObject

internal object LivestreamReplayPrivateMessagesDeserializer {
    private const val ENTRIES_KEY = "entries"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val SINCE_KEY = "since"

    private const val ID_KEY = "id"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val INSERTED_AT_KEY = "inserted_at"
    private const val USERNAME_KEY = "username"
    private const val USER_TYPE_KEY = "user_type"
    private const val TEXT_KEY = "text"
    private const val PRIVATE_THREAD_OWNER_ID_KEY = "private_thread_owner_id"
    private const val MESSAGE_KEY= "message_id"

    private const val REPLY_KEY = "reply"

    @Throws(JSONException::class)
    internal fun deserialize(responseJson: JSONObject): LivestreamChatMessages {
        val livestreamChatMessages = deserializeEntries(responseJson)
        val nextPage = deserializeNextPage(responseJson)

        return LivestreamChatMessages(livestreamChatMessages, nextPage)
    }

    @Throws(JSONException::class)
    private fun deserializeEntries(responseJson: JSONObject): List<LivestreamChatMessage> {
        // A missing entries array yields an empty list rather than an error.
        return responseJson
            .optJSONArray(ENTRIES_KEY)
            ?.toList()
            ?.map { chatMessageJson ->
                deserializeChatMessage(chatMessageJson)
            } ?: emptyList()
    }

    /**
     * Returns null when next_page is absent; otherwise returns the since value as a Double.
     */
    private fun deserializeNextPage(detailsJson: JSONObject?) =
        detailsJson?.optJSONObject(NEXT_PAGE_KEY)?.let { nextPageJson ->
            deserializeSince(nextPageJson)
        }

    @Throws(JSONException::class)
    private fun deserializeChatMessage(chatMessageJson: JSONObject): LivestreamChatMessage {
        // id, elapsed_time, inserted_at, username, user_type and text are required, and getString
        // or getDouble throws JSONException if any of them is missing.
        val id: String = chatMessageJson.getString(ID_KEY)
        val elapsedTime: Double = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
        val insertedAt: String = chatMessageJson.getString(INSERTED_AT_KEY)
        val username: String = chatMessageJson.getString(USERNAME_KEY)
        val userType: String = chatMessageJson.getString(USER_TYPE_KEY)
        val text: String = chatMessageJson.getString(TEXT_KEY)
        // The thread owner id is optional, so optString is used and no exception is raised when it
        // is absent.
        val privateThreadId = chatMessageJson.optString(PRIVATE_THREAD_OWNER_ID_KEY)

        // A Reply is built only when a reply object is present, and its fields are read leniently,
        // so a partial reply object still produces a Reply.
        val reply = chatMessageJson.optJSONObject(REPLY_KEY)?.let {json->
            val replyMessageId = json.optString(MESSAGE_KEY)
            val replyUsername = json.optString(USERNAME_KEY)
            val replyText = json.optString(TEXT_KEY)
            Reply(replyMessageId, replyText, replyUsername)
        }

        return LivestreamChatMessage(id, elapsedTime, insertedAt, username, userType, text, reply, privateThreadId)
    }

    /**
     * optDouble returns NaN rather than throwing when since is missing, so a next_page object
     * without since yields NaN, not null.
     */
    private fun deserializeSince(nextPageJson: JSONObject) =
        nextPageJson.optDouble(SINCE_KEY)
}
