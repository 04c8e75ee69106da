/*
 * Wraps an FwStoryBlockView in a FrameLayout and ties its teardown to a LifecycleOwner. The inner
 * view gets this view's context and attributes and is added as a child at construction, and every
 * public method forwards to it. init passes the setup arguments through and registers an observer
 * that destroys the inner view on the owner's onDestroy.
 */
package com.zendevia.storyblock

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zendevia.error.FwErrorListener
import com.zendevia.viewoptions.ViewOptions

class FwLifecycleAwareStoryBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Built eagerly in the initializer, so the wrapped view exists and is attached before any
     * method here runs.
     */
    private val fwStoryBlockView = FwStoryBlockView(context, attrs).also {
        addView(it)
    }

    fun getFeedId(): String = fwStoryBlockView.getFeedId()

    /**
     * Each call registers a further observer, so repeated calls make destroy run once per call.
     */
    fun init(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, viewOptions: ViewOptions) {
        fwStoryBlockView.init(fragmentManager, lifecycleOwner, viewOptions)

        // Destroys the wrapped view together with the owner's lifecycle
        lifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    fwStoryBlockView.destroy()
                    // Unregisters itself so the lifecycle stops holding this observer and, through
                    // it, the wrapped view.
                    lifecycleOwner.lifecycle.removeObserver(this)
                    super.onDestroy(owner)
                }
            }
        )
    }

    fun openFullscreen() {
        fwStoryBlockView.openFullscreen()
    }

    fun pause() {
        fwStoryBlockView.pause()
    }

    fun play() {
        fwStoryBlockView.play()
    }

    fun removeOnErrorListener(listener: FwErrorListener) =
        fwStoryBlockView.removeOnErrorListener(listener)

    fun setFeedLoadListener(feedLoadListener: FeedLoadListener?) =
        fwStoryBlockView.setFeedLoadListener(feedLoadListener)

    fun setOnErrorListener(listener: FwErrorListener) =
        fwStoryBlockView.setOnErrorListener(listener)

    fun setShoppingOverlayListener(shoppingOverlayListener: StoryBlockShoppingOverlayListener?) =
        fwStoryBlockView.setShoppingOverlayListener(shoppingOverlayListener)
}
