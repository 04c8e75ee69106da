package com.zendevia.storyblock

/**
 * Holds the view and, when run is called, asks it to show the player. It keeps no state of its
 * own.
 */
private class OnGlobalLayoutShowPlayer(private val view: FwStoryBlockView) {

    suspend fun run() {
        view.onShowPlayerAction()
    }
}
