/*
 * Implementers receive the screen reader state as one boolean each time it is set.
 */
package com.zendevia.player.common.widget

/**
 * A view or controller that changes its behaviour while the screen reader (talkback) is on.
 */
interface TalkbackSupport {
    fun setTalkbackMode(isTalkbackOn: Boolean)
}
