/*
 * Sets the layout manager's talkback mode from control visibility and the system talkback setting.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.common.isTalkbackEnabled

internal suspend fun ReplayFragment.applyTalkbackMode(showControls: Boolean) {
    // When the two disagree, the mode is left unchanged.
    if (showControls && requireContext().isTalkbackEnabled()) {
        previousNextVideoLayoutManager.setTalkbackMode(true)
    } else if (!showControls && !requireContext().isTalkbackEnabled()) {
        previousNextVideoLayoutManager.setTalkbackMode(false)
    }
}
