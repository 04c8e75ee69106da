/*
 * Holds the chat message list, capped at MAX_MESSAGES, and keeps a snapshot copy that is rebuilt
 * after every change made under the mutex. getMessages returns that snapshot without taking the
 * lock, so readers never see the working list itself.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView.MessageItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val MAX_MESSAGES = 20000

/**
 * A thread-safe source for chat messages that manages an internal list with a maximum size limit.
 * It uses a Mutex to ensure that all operations are atomic and safe from concurrency issues.
 */
internal class MessageSource {
    private val mutex = Mutex()
    private val internalList = ArrayList<MessageItem>()
    /**
     * Replaced with a new copy on each change and never mutated in place.
     */
    private var cachedMessages: List<MessageItem> = listOf()

    private fun updateCache() {
        cachedMessages = ArrayList(internalList)
    }

    /**
     * Trims the oldest entries from the front. For example, 19,990 stored plus 30 new gives
     * 20,020, so the first 20 are removed.
     */
    suspend fun appendMessageList(newList: List<MessageItem>) = mutex.withLock {
        internalList.addAll(newList)
        if (internalList.size > MAX_MESSAGES) {
            val itemsToRemove = internalList.size - MAX_MESSAGES
            internalList.subList(0, itemsToRemove).clear()
        }
        updateCache()
    }

    /**
     * Unlike appendMessageList, this does not apply the MAX_MESSAGES cap, and neither does
     * insertMessageList.
     */
    suspend fun clearAndAppend(newList: List<MessageItem>) = mutex.withLock {
        internalList.clear()
        internalList.addAll(newList)
        updateCache()
    }

    fun getMessages(): List<MessageItem> = cachedMessages

    suspend fun insertMessageList(newList: List<MessageItem>) = mutex.withLock {
        internalList.addAll(0, newList)
        updateCache()
    }

    /**
     * Inserts before the first message with a later elapsedTime. Equal times go after existing
     * ones, and if no later message exists the message is appended.
     */
    suspend fun recoverMessage(message: MessageItem) {
        mutex.withLock {
            val insertionIndex = internalList.indexOfFirst { it.elapsedTime > message.elapsedTime }

            if (insertionIndex == -1 && !internalList.isEmpty()) {
                internalList.add(message)
            } else if (insertionIndex != -1) {
                internalList.add(insertionIndex, message)
            } else if (internalList.isEmpty()) {
                internalList.add(message)
            }
            updateCache()
        }
    }

    /**
     * Removes only the first message with a matching id. The cache is rebuilt even when nothing
     * matches.
     */
    suspend fun removeMessageById(id: String) = mutex.withLock {
        internalList.find { it.id == id }?.let { message ->
            internalList.remove(message)
        }
        updateCache()
    }
}
