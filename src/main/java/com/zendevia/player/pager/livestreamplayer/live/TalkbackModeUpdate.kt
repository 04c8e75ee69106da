/*
 * Sets talkback mode on the layout manager only when the requested flag matches the device's
 * current talkback setting; on a mismatch it leaves the mode unchanged.
 */
package com.zendevia.player.pager.livestreamplayer.live

import com.zendevia.common.isTalkbackEnabled

internal fun LiveFragment.updateTalkbackMode(isEnabled: Boolean) {
    if (isEnabled && requireContext().isTalkbackEnabled()) {
        previousNextVideoLayoutManager.setTalkbackMode(true)
    } else if (!isEnabled && !requireContext().isTalkbackEnabled()) {
        previousNextVideoLayoutManager.setTalkbackMode(false)
    }
}
