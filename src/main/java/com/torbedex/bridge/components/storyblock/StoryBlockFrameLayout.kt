/*
 * Holds the props a story block is built from and the fragment shown inside it.
 */
package com.torbedex.bridge.components.storyblock

import android.content.Context
import android.widget.FrameLayout
import com.torbedex.bridge.models.FWVideoFeedPropsModel

/** The platform view of a story block: the container its fragment is added to. */
class StoryBlockFrameLayout(context: Context) : FrameLayout(context) {
    var videoFeedPropsModel = FWVideoFeedPropsModel()
    var storyBlockFragment: StoryBlockFragment? = null

    /** Lets go of the fragment and its views. */
    fun clear() {
        // Only drops the reference and detaches the child views; it does not call the fragment's
        // release().
        storyBlockFragment = null
        removeAllViews()
    }
}
