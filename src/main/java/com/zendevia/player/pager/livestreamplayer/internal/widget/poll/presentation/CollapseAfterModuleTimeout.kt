/*
 * Suspends for the view's moduleShowTimeOut, then requests collapse; cancelling during the delay
 * skips the collapse.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import kotlinx.coroutines.delay

private suspend inline fun PollViewV2.collapseAfterModuleTimeout() {
    delay(moduleShowTimeOut)
    requestCollapse()
}
