/*
 * Turns a chat history JSON response into a ChatMessages page. The entries array becomes the
 * message list, and next_page.until becomes the cursor for the following page. Only entries whose
 * status is "approved" are kept; the others are dropped without error. Required fields are read
 * with get methods, so one missing field throws JSONException and aborts the whole response. The
 * reply, entries and next_page fields are optional.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.common.toList
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import org.json.JSONObject

internal object LivestreamHistoryMessagesDeserializer {
    private const val ENTRIES_KEY = "entries"
    private const val MESSAGE_KEY = "message_id"
    private const val USERNAME_KEY = "username"
    private const val TEXT_KEY = "text"
    private const val ID_KEY = "id"
    private const val REPLY_KEY = "reply"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val USER_TYPE_KEY = "user_type"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val UNTIL_KEY = "until"
    private const val PRIVATE_THREAD_OWNER_ID_KEY = "private_thread_owner_id"
    private const val STATUS_KEY = "status"
    private const val STATUS_APPROVED = "approved"


    /**
     * Returns null for any status other than "approved" before reading anything else, so
     * unapproved entries need no other fields.
     */
    private fun deserializeChatMessage(chatMessageJson: JSONObject): ChatMessage? {
        val status = chatMessageJson.getString(STATUS_KEY)
        if (status != STATUS_APPROVED) {
            return null
        }
        val chatMessageId = chatMessageJson.getString(ID_KEY)
        val elapsedTime = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
        val senderName = chatMessageJson.getString(USERNAME_KEY)
        val senderType = chatMessageJson.getString(USER_TYPE_KEY)
        val text = chatMessageJson.getString(TEXT_KEY)
        val privateThreadOwnerId = chatMessageJson.getString(PRIVATE_THREAD_OWNER_ID_KEY)
        val replyJson = chatMessageJson.optJSONObject(REPLY_KEY)

        val reply: Reply? =
            replyJson?.let {
                val replyMessageId = it.getString(MESSAGE_KEY)
                val replyUsername = it.getString(USERNAME_KEY)
                val replyText = it.getString(TEXT_KEY)
                // The arguments go in the order id, text, username, not the order in which they
                // were read.
                Reply(replyMessageId, replyText, replyUsername)
            }

        val senderType1 = ChatUserType.from(senderType)
        return ChatMessage(
            chatMessageId,
            elapsedTime,
            senderName,
            senderType1,
            text,
            reply,
            privateThreadOwnerId
        )
    }

    private fun deserializeEntries(responseJson: JSONObject): List<ChatMessage> {
        val entriesJson = responseJson.optJSONArray(ENTRIES_KEY)
        // A missing entries array gives an empty list. Because mapNotNull removes unapproved
        // entries, the list can be shorter than the array, for example 3 entries with 1 pending
        // give 2 messages.
        return entriesJson?.toList()
            ?.mapNotNull { deserializeChatMessage(it) } ?: listOf()
    }

    /**
     * Returns null when next_page is absent or is not an object.
     */
    private fun deserializeNextPage(detailsJson: JSONObject?): Double? {
        val nextPageJson = detailsJson?.optJSONObject(NEXT_PAGE_KEY)
        return nextPageJson?.let { deserializeUntil(it) }
    }

    private fun deserializeUntil(nextPageJson: JSONObject): Double {
        // optDouble yields NaN when until is missing or not numeric, so a next_page present
        // without until gives NaN rather than null.
        return nextPageJson.optDouble(UNTIL_KEY)
    }

    internal fun deserialize(responseJson: JSONObject): ChatMessages {
        val chatMessages = deserializeEntries(responseJson)
        val nextPage = deserializeNextPage(responseJson)
        return ChatMessages(
            chatMessages,
            nextPage
        )
    }

}
