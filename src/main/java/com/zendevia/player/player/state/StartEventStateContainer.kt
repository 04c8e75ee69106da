/*
 * Remembers which playable IDs have reported a start event, allowing one start event per ID until
 * that ID is removed or all are released.
 */
package com.zendevia.player.player.state

class StartEventStateContainer {

    private val startReportedPlayables = mutableMapOf<String, Boolean>()

    fun canSendStartEvent(playableId: String): Boolean {
        return !startReportedPlayables.containsKey(playableId)
    }

    fun onStartEventReported(playableId: String) {
        if (startReportedPlayables.containsKey(playableId)) return
        startReportedPlayables.put(playableId, true)
    }

    fun releaseAll() {
        startReportedPlayables.clear()
    }

    fun removeStartEvent(playableId: String) {
        startReportedPlayables.remove(playableId)
    }
}
