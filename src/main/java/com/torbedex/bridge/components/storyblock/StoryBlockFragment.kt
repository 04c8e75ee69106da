/*
 * The fragment builds the story block view itself in onCreateView, wires the four listener fields
 * to it, and initializes it with options made from the props model. Hosts may set listeners before
 * or after the view exists, because the view's callbacks read the fields at event time. release
 * destroys the view and clears the reference, after which storyBlockView and feedId are null.
 */
package com.torbedex.bridge.components.storyblock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torbedex.bridge.models.FWVideoFeedPropsModel
import com.torbedex.bridge.utils.FWConfigUtil
import com.zendevia.error.FwError
import com.zendevia.storyblock.FeedLoadState
import com.zendevia.storyblock.FwStoryBlockView

/**
 * Hosts the video SDK's story block for a story block platform view, built from the view's props. Its
 * listeners get the block's load states, the opening and closing of its shopping overlay (the product
 * page) and its errors.
 */
class StoryBlockFragment : Fragment() {
    /**
     * Called at the end of onCreateView, after init, so storyBlockView is ready when it runs.
     */
    interface OnCreateViewCallback {
        fun onCreateView()
    }

    /**
     * Defaults to an empty model; newInstance replaces it before the view is built.
     */
    private var videoFeedPropsModel = FWVideoFeedPropsModel()
    var storyBlockView: FwStoryBlockView? = null
        private set
    private var onCreateViewCallback: OnCreateViewCallback? = null
    private var feedLoadStateListener: ((FeedLoadState) -> Unit)? = null
    private var loadingChangedListener: ((Boolean) -> Unit)? = null
    private var errorListener: ((FwError) -> Unit)? = null

    val feedId: String?
        get() = storyBlockView?.getFeedId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FwStoryBlockView(requireContext())
        storyBlockView = view
        // The lambdas read the listener fields when an event arrives. A listener set later still
        // receives events, and a null one drops them.
        view.setFeedLoadListener { feedLoadStateListener?.invoke(it) }
        view.setShoppingOverlayListener { loadingChangedListener?.invoke(it) }
        // Uses the child fragment manager and the view's lifecycle owner, so the block is tied to
        // this fragment's view rather than to the activity.
        view.init(childFragmentManager, viewLifecycleOwner, FWConfigUtil.buildViewOptions(requireContext(), videoFeedPropsModel).build())
        // The block takes error listeners once it is initialized.
        view.setOnErrorListener { errorListener?.invoke(it) }
        onCreateViewCallback?.onCreateView()
        return view
    }

    fun setOnCreateViewCallback(callback: OnCreateViewCallback?) {
        onCreateViewCallback = callback
    }

    fun setOnFeedLoadStateListener(listener: ((FeedLoadState) -> Unit)?) {
        feedLoadStateListener = listener
    }

    fun setOnLoadingChangedListener(listener: ((Boolean) -> Unit)?) {
        loadingChangedListener = listener
    }

    fun setOnErrorListener(listener: ((FwError) -> Unit)?) {
        errorListener = listener
    }

    /** Stops the story block and lets go of its player. */
    fun release() {
        storyBlockView?.destroy()
        storyBlockView = null
    }

    companion object {
        /** autoReset: the platform view is made anew each time Dart shows it, so the block starts from its first video. */
        fun newInstance(videoFeedPropsModel: FWVideoFeedPropsModel, autoReset: Boolean): StoryBlockFragment =
            StoryBlockFragment().apply { this.videoFeedPropsModel = videoFeedPropsModel }
    }
}
