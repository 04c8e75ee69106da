/*
 * Shows or hides the previous and next arrows for one feed element and sets the player's repeat
 * mode from where that element sits in the feed. Arrow clicks go straight to the supplied
 * listener. checkArrowsAndPlayerBehavior stores the latest feed state so setTalkbackMode can
 * reapply it, and until a state has arrived a talkback change does nothing.
 */
package com.zendevia.player.common.layoutManager

import android.view.View
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.TalkbackSupport

/**
 * This class manages previous and next video layout visibility and behavior.
 */
internal class PreviousNextVideoLayoutManager(
    private val feedElementId: String,
    private val videoPlayerView: VideoPlayerView?,
    private val repeatMode: () -> RepeatMode,
    private val isTalkbackEnabled: () -> Boolean,
    previousNextVideoLayoutBinding: FwPlayerCommonNextPreviousVideoBinding,
    onPreviousNextVideoClickListener: OnPreviousNextVideoClickListener,
) : TalkbackSupport {

    private var currentStateFeedElementState: PlayerSharedViewModel.FeedElementState? = null
    private val imgArrowPrevVideo = previousNextVideoLayoutBinding.imgArrowPrevVideo
    private val imgArrowNextVideo = previousNextVideoLayoutBinding.imgArrowNextVideo

    init {
        imgArrowPrevVideo.setOnClickListener {
            onPreviousNextVideoClickListener.onPreviousVideoClicked()
        }

        imgArrowNextVideo.setOnClickListener {
            onPreviousNextVideoClickListener.onNextVideoClicked()
        }
    }

    private fun setArrowsAndPlayerBehavior(
        isFirst: Boolean,
        isLast: Boolean,
        isTalkbackEnabled: Boolean,
    ) {
        // With talkback on, the player repeats one video so it does not advance by itself;
        // otherwise the repeatMode provider is read fresh on each call.
        videoPlayerView?.setRepeatMode(if (isTalkbackEnabled) RepeatMode.ONE else repeatMode())
        imgArrowNextVideo.visibility = if (isLast.not()) View.VISIBLE else View.GONE
        imgArrowPrevVideo.visibility = if (isFirst.not()) View.VISIBLE else View.GONE
    }

    /**
     * Example: with first id a and last id c, element a hides the previous arrow and shows next,
     * while b shows both; in a one-element feed both ids match, so both arrows are hidden.
     */
    fun checkArrowsAndPlayerBehavior(feedElementState: PlayerSharedViewModel.FeedElementState) {
        currentStateFeedElementState = feedElementState
        val isFirst = feedElementState.firstFeedElementId == feedElementId
        val isLast = currentStateFeedElementState?.lastFeedElementId == feedElementId
        setArrowsAndPlayerBehavior(isFirst, isLast, isTalkbackEnabled())
    }

    /**
     * The talkback flag is read again from the isTalkbackEnabled provider, not taken from
     * isTalkbackOn.
     */
    override fun setTalkbackMode(isTalkbackOn: Boolean) {
        currentStateFeedElementState?.let(::checkArrowsAndPlayerBehavior)
    }

    interface OnPreviousNextVideoClickListener {
        fun onPreviousVideoClicked()
        fun onNextVideoClicked()
    }
}
