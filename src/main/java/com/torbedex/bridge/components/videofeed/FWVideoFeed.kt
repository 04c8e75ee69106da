package com.torbedex.bridge.components.videofeed

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zendevia.error.FwError
import com.zendevia.error.FwErrorListener
import com.zendevia.videofeed.FeedViewState
import com.zendevia.videofeed.FeedViewStateListener
import com.zendevia.videofeed.FwVideoFeedView
import com.torbedex.bridge.models.FWVideoFeedPropsModel
import com.torbedex.bridge.utils.FWConfigUtil
import com.torbedex.bridge.utils.FWLanguageUtil

/**
 * Wraps a FwVideoFeedView that fills this layout. Props must be set before initVideoFeed, which
 * applies them only on its first call.
 */
class FWVideoFeed : FrameLayout {

    /**
     * The feed view state listener.
     */
    private var feedViewStateListener: FeedViewStateListener? = null

    /**
     * Indicates whether the window focus change has been dispatched to the feed view.
     */
    private var onWindowFocusChanged = false

    /**
     * Indicates whether the FWVideoFeed has been initialized.
     */
    private var isInit = false

    /**
     * May optionally be used to customize the look and feel of the Fw components.
     *
     * @property videoFeedPropsModel The video feed props model for styling the FWVideoFeed.
     *                               Default is an instance of [FWVideoFeedPropsModel].
     */
    var videoFeedPropsModel: FWVideoFeedPropsModel = FWVideoFeedPropsModel()

    /**
     * The video feed view.
     */
    val videoFeedView: FwVideoFeedView

    /**
     * Gets the feed ID.
     *
     * @return The feed ID.
     */
    val feedId: String
        get() = videoFeedView.getFeedId()

    /**
     * Constructor for FWVideoFeed with a single parameter.
     *
     * @param context The context for the feed.
     */
    constructor(
        context: Context
    ) : this(context, null)

    /**
     * Constructor for FWVideoFeed with two parameters.
     *
     * @param context The context for the feed.
     * @param attrs The attribute set for the video feed.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs
    ) {
        // Create and set up the FwVideoFeedView
        // The locale is applied to the context before the feed view is added to the layout, and
        // LAYOUT_DIRECTION_LOCALE then follows it, so right-to-left languages mirror the feed.
        val localizedContext = FWLanguageUtil.getInstance(context).updateContextLocale(context)
        // A wrapper of the host context takes the localized configuration and keeps the activity
        // and its theme, which the feed view needs to open the player.
        videoFeedView = FwVideoFeedView(ContextThemeWrapper(context, context.theme).apply {
            applyOverrideConfiguration(localizedContext.resources.configuration)
        })
        videoFeedView.layoutDirection = LAYOUT_DIRECTION_LOCALE
        addView(
            videoFeedView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Initializes the FWVideoFeed using the provided FWVideoFeedPropsModel.
     * Sets up the ViewOptions and initializes the FwVideoFeedView.
     *
     */
    fun initVideoFeed() {
        // Validate and set up ViewOptions
        if (isInit.not()) {
            // Options are read from videoFeedPropsModel at this moment; changing the model after
            // the first call has no effect, because isInit stays true.
            val viewOptionsBuilder = FWConfigUtil.buildViewOptions(
                context,
                videoFeedPropsModel
            )

            // Set up the FwVideoFeedView with the built options
            videoFeedView.apply {
                init(viewOptionsBuilder.build())
            }

            // Set only after init succeeds without throwing, so a failed init can be retried by
            // calling again.
            isInit = true
        }
    }

    /**
     * Refreshes the feed view.
     */
    fun refreshFeed() {
        videoFeedView.refresh()
    }

    /**
     * Sets the error listener for the feed.
     *
     * @param errorListener The error listener.
     */
    fun setOnErrorListener(errorListener: FwErrorListener?) {
        // Replaces any earlier error listener on the feed view. A null listener still installs the
        // handler, so the focus dispatch happens even with no one to notify.
        videoFeedView.setOnErrorListener { fwError ->
            handleFwError(this@FWVideoFeed, errorListener, fwError)
        }
    }

    /**
     * Sets the feed view state listener.
     *
     * @param feedViewStateListener The feed view state listener.
     */
    fun setOnFeedViewStateListener(feedViewStateListener: FeedViewStateListener?) {
        // The listener is kept on this instance as well as being passed through the handler.
        this.feedViewStateListener = feedViewStateListener
        // Like the error listener, a null listener is still wrapped so that the one-time focus
        // dispatch runs.
        videoFeedView.setOnFeedViewStateListener { feedViewState ->
            handleFeedViewState(
                this@FWVideoFeed,
                feedViewStateListener,
                feedViewState
            )
        }
    }

    /**
     * Sets the layout parameters for the video feed view.
     *
     * @param videoFeedLayoutParams The layout parameters.
     */
    fun setVideoFeedLayoutParams(videoFeedLayoutParams: FrameLayout.LayoutParams?) {
        // A null value is ignored and keeps the current parameters, initially MATCH_PARENT in both
        // directions.
        videoFeedLayoutParams?.let {
            videoFeedView.layoutParams = videoFeedLayoutParams
            this.requestLayout()
        }
    }

    /**
     * Kept static so the handlers reach the instance only through the explicit parameter, not
     * through an implicit outer reference.
     */
    companion object {
        /**
         * Handles the feed view state changes.
         *
         * @param fwVideoFeed The parent FWVideoFeed instance.
         * @param feedViewStateListener The feed view state listener.
         * @param feedViewState The feed view state.
         */
        private fun handleFeedViewState(
            fwVideoFeed: FWVideoFeed,
            feedViewStateListener: FeedViewStateListener?,
            feedViewState: FeedViewState
        ) {
            // Runs at most once per instance, on the first state change or error, whichever comes
            // first. From then on the feed view is treated as focused without waiting for a real
            // window focus change.
            if (!fwVideoFeed.onWindowFocusChanged) {
                fwVideoFeed.videoFeedView.dispatchWindowFocusChanged(true)
                fwVideoFeed.onWindowFocusChanged = true
            }
            feedViewStateListener?.onLoadStateChanged(feedViewState)
        }

        /**
         * Handles the feed view errors.
         *
         * @param fwVideoFeed The parent FWVideoFeed instance.
         * @param errorListener The feed view error listener.
         * @param fwError Error details.
         */
        private fun handleFwError(
            fwVideoFeed: FWVideoFeed,
            errorListener: FwErrorListener?,
            fwError: FwError
        ) {
            // Shares the onWindowFocusChanged flag with handleFeedViewState, so an error arriving
            // first also takes the one-time focus dispatch.
            if (!fwVideoFeed.onWindowFocusChanged) {
                fwVideoFeed.videoFeedView.dispatchWindowFocusChanged(true)
                fwVideoFeed.onWindowFocusChanged = true
            }
            errorListener?.onFwError(fwError)
        }
    }
}
