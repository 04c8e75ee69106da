/*
 * Updates the previous/next layout manager's talkback mode from the accessibility flag and the
 * system talkback check.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.common.isTalkbackEnabled

private suspend fun LiveFragmentV2.updateTalkbackMode(accessibilityEnabled: Boolean) {
    if (accessibilityEnabled && requireContext().isTalkbackEnabled()) {
        previousNextVideoLayoutManager.setTalkbackMode(true)
    } else if (!accessibilityEnabled && !requireContext().isTalkbackEnabled()) {
        previousNextVideoLayoutManager.setTalkbackMode(false)
    }
}
