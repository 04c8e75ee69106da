/*
 * A suspend block, run in a coroutine scope, that brings the layout manager's talkback mode in
 * line with a requested flag.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.common.isTalkbackEnabled
import kotlinx.coroutines.CoroutineScope

internal class ReplayFragmentV2TalkbackModeUpdate(
    private val enabled: Boolean,
    private val fragment: ReplayFragmentV2
) : suspend (CoroutineScope) -> Unit {

    /**
     * Talkback mode only changes when the flag agrees with the system state; a mismatch, such as
     * enabled while Talkback is off, leaves the current mode untouched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // requireContext throws if the fragment is not attached when the block runs, and the
        // system Talkback state is read anew in each branch.
        if (enabled && fragment.requireContext().isTalkbackEnabled()) {
            fragment.previousNextVideoLayoutManager.setTalkbackMode(true)
        } else if (!enabled && !fragment.requireContext().isTalkbackEnabled()) {
            fragment.previousNextVideoLayoutManager.setTalkbackMode(false)
        }
    }
}
