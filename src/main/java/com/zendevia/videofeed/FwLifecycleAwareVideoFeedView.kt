/*
 * Wraps an FwVideoFeedView, added as a child of this FrameLayout, and forwards listener setters
 * and refresh to it. init configures the inner view and ties its lifetime to a Lifecycle. An
 * observer destroys the inner view at onDestroy, so callers need not call destroy themselves.
 */
package com.zendevia.videofeed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zendevia.error.FwErrorListener
import com.zendevia.viewoptions.ViewOptions

class FwLifecycleAwareVideoFeedView
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), VideoFeedController {

    // Built with the same attrs, so XML attributes on this wrapper also reach the inner view.
    private val fwVideoFeedView = FwVideoFeedView(context, attrs).also { addView(it) }

    fun init(viewOptions: ViewOptions? = null, lifecycle: Lifecycle) {
        fwVideoFeedView.init(viewOptions)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                fwVideoFeedView.destroy()
                super.onDestroy(owner)
            }
        })
    }

    override fun setOnErrorListener(listener: FwErrorListener) {
        fwVideoFeedView.setOnErrorListener(listener)
    }

    override fun setOnFeedItemClickListener(feedItemClickListener: FeedItemClickListener) {
        fwVideoFeedView.setOnFeedItemClickListener(feedItemClickListener)
    }

    override fun setOnFeedViewStateListener(feedViewStateListener: FeedViewStateListener) {
        fwVideoFeedView.setOnFeedViewStateListener(feedViewStateListener)
    }

    override fun refresh() {
        fwVideoFeedView.refresh()
    }
}
