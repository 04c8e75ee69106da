/*
 * Turns a chat history response into ChatMessages. deserialize reads the entries array, turning
 * each object into a ChatMessage, and separately reads the next_page object to get the until
 * value. Each message must have id, elapsed_time, inserted_at, username, user_type and text, while
 * reply and private_thread_owner_id are optional. The object holds no state, so calls can happen
 * in any order.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import com.zendevia.common.toList
import org.json.JSONObject

internal object LivestreamHistoryPrivateMessagesDeserializer {

    private const val ENTRIES_KEY = "entries"
    private const val ID_KEY = "id"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val INSERTED_AT_KEY = "inserted_at"
    private const val USERNAME_KEY = "username"
    private const val USER_TYPE_KEY = "user_type"
    private const val TEXT_KEY = "text"
    private const val REPLY_KEY = "reply"
    private const val MESSAGE_KEY = "message_id"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val SINCE_KEY = "since"
    private const val PRIVATE_THREAD_OWNER_ID_KEY = "private_thread_owner_id"

    internal fun deserialize(responseJson: JSONObject): ChatMessages {
        val entries = deserializeEntries(responseJson)
        val until = deserializeNextPage(responseJson)
        return ChatMessages(
            entries = entries,
            until = until,
        )
    }

    private fun deserializeEntries(responseJson: JSONObject): List<ChatMessage> {
        // A missing entries array gives an empty list rather than an error, but any malformed
        // entry throws and fails the whole response.
        val list = responseJson.optJSONArray(ENTRIES_KEY)?.toList()
            ?.map { chatMessageJson ->
                deserializeChatMessage(chatMessageJson)
            } ?: emptyList()
        return list
    }

    private fun deserializeChatMessage(chatMessageJson: JSONObject): ChatMessage {
        // getString and getDouble throw JSONException when a key is missing, so these six fields
        // are required.
        val id = chatMessageJson.getString(ID_KEY)
        val elapsedTime = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
        val insertedAt = chatMessageJson.getString(INSERTED_AT_KEY)
        val username = chatMessageJson.getString(USERNAME_KEY)
        val userType = chatMessageJson.getString(USER_TYPE_KEY)
        val text = chatMessageJson.getString(TEXT_KEY)
        // optString returns an empty string rather than null when the key is absent, so this value
        // is never null here.
        val privateThreadOwnerId = chatMessageJson.optString(PRIVATE_THREAD_OWNER_ID_KEY)

        // A reply is built only when a reply object is present, and any missing fields inside it
        // become empty strings instead of failing.
        val reply = chatMessageJson.optJSONObject(REPLY_KEY)?.let { json ->
            Reply(
                text = json.optString(TEXT_KEY),
                username = json.optString(USERNAME_KEY),
                messageId = json.optString(MESSAGE_KEY),
            )
        }

        // ChatUserType.from turns an unrecognised user type into UNKNOWN rather than throwing.
        return ChatMessage(
            id = id,
            elapsedTime = elapsedTime,
            username = username,
            userType = ChatUserType.from(key = userType),
            messageText = text,
            reply = reply,
            privateThreadOwnerId = privateThreadOwnerId,
            insertedAt = insertedAt
        )
    }

    private fun deserializeNextPage(responseJson: JSONObject?): Double? {
        // Without a next_page object, until is null.
        val json = responseJson?.optJSONObject(NEXT_PAGE_KEY) ?: return null
        return deserializeUntil(json)
    }

    /**
     * optDouble returns NaN when since is absent or not numeric, so until can be NaN instead of
     * null; for {"since": 12.5} it is 12.5.
     */
    private fun deserializeUntil(json: JSONObject): Double = json.optDouble(SINCE_KEY)
}
