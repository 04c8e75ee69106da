/*
 * Takes an index change and, on the main dispatcher where views may be touched, scrolls the feed
 * unless picture-in-picture is active.
 */
package com.zendevia.videofeed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IndexChangeCollector(
    private val view: FwVideoFeedView,
) {

    suspend fun collect(index: Int) {
        withContext(Dispatchers.Main) {
            ScrollWhenNotInPip(view, index).scroll()
        }
    }
}
