/*
 * Keeps, for each play id, the set of event names already recorded, in memory shared by the whole
 * process. An entry stays until release drops it.
 */
package com.zendevia.analyticsevents

internal object HostAppAnalyticsStore {
    private val alreadySentEvent: MutableMap<String, MutableSet<String>> = mutableMapOf()

    /**
     * An unknown play id counts as not sent.
     */
    fun isSent(playId: String, eventName: String): Boolean =
        alreadySentEvent[playId]?.contains(eventName) ?: false

    /**
     * Drops every recorded event for the play at once, so isSent returns false for all of them
     * afterwards.
     */
    fun release(playId: String) {
        alreadySentEvent.remove(playId)
    }

    /**
     * Creates the set for playId on its first event.
     */
    fun store(playId: String, eventName: String) {
        alreadySentEvent.getOrPut(playId) { mutableSetOf() }.add(eventName)
    }
}
