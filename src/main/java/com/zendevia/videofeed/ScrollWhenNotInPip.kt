/*
 * Jumps the feed list to the given position, except while the view's embed instance is in
 * picture-in-picture mode.
 */
package com.zendevia.videofeed

internal class ScrollWhenNotInPip(
    private val view: FwVideoFeedView,
    private val index: Int,
) {
    fun scroll() {
        if (!view.pipObservable.isInPipMode(view.embedInstanceId)) {
            view.binding.recyclerView.scrollToPosition(index)
        }
    }
}
