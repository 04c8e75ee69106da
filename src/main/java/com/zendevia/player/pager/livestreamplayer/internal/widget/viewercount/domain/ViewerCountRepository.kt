/*
 * Exposes two separate streams: the live viewer count and whether showing that count is enabled.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.domain

import kotlinx.coroutines.flow.Flow

internal interface ViewerCountRepository {
    val viewerCountFlow: Flow<Int>
    val viewerCountEnabledFlow: Flow<Boolean>
}
