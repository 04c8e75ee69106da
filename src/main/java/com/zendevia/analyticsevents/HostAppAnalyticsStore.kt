package com.zendevia.analyticsevents

internal object HostAppAnalyticsStore {
    private val alreadySentEvent: MutableMap<String, MutableSet<String>> = mutableMapOf()

    /**
     * An unknown playId counts as not sent.
     */
    fun isSent(playId: String, eventName: String): Boolean =
        alreadySentEvent[playId]?.contains(eventName) ?: false

    fun release(playId: String) {
        alreadySentEvent.remove(playId)
    }

    /**
     * Adds only to a set already present for playId. It never creates one.
     */
    fun store(playId: String, eventName: String) {
        alreadySentEvent[playId]?.add(eventName)
    }
}
