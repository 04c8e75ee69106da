package com.zendevia.datatracking.internal.filters

/**
 * [EventFilterDataStore] The purpose of this class is to keep track of
 * which event has been sent for which videoId or playId and have the associations in memory.
 */
internal class EventFilterDataStore {
    /**
     * Keyed by video or play id; each set holds event names already sent for it. Lives only in
     * memory and is not synchronized.
     */
    private val alreadySentEvent = mutableMapOf<String, MutableSet<String>>()

    /**
     * Is [videoId] [eventName] combination sent
     * @return true [videoId]  [eventName] combination is already sent
     */
    fun isSent(videoId: String, eventName: String): Boolean {
        return alreadySentEvent[videoId]?.contains(eventName) == true
    }

    /**
     * Release all [videoId] [eventName] associations
     */
    fun releaseAll() {
        alreadySentEvent.clear()
    }

    /**
     * Store [eventName] for video/playId [videoId]
     */
    fun store(videoId: String?, eventName: String?) {
        // Null ids or names are ignored, so such pairs never count as sent.
        if (videoId == null || eventName == null) return
        if (alreadySentEvent[videoId] == null) {
            alreadySentEvent[videoId] = mutableSetOf()
        }
        alreadySentEvent[videoId]?.add(eventName)
    }
}
