/*
 * Reacts to YouTube player state changes for a product video, reaching the owning product page
 * through the chain of init listener, click listener and video fragment. When a video ends, it
 * marks the video as having no resume point, restores portrait orientation and scrolls the page
 * back to the video anchor. On a player error it clears the resume point, releases the shared
 * player and restores portrait.
 */
package com.samsung.ecomm.fragment;

import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubePlayer;

class PlayerEventListener implements YouTubePlayer.PlayerStateChangeListener {
    final PlayerInitListener initListener;

    PlayerEventListener(PlayerInitListener listener) {
        initListener = listener;
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded(String videoId) {
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoEnded() {
        ProductDescriptionFragment fragment = initListener.clickListener.videoFragment.parentFragment;
        // The end handling runs only while a page URL is set. PlayerInitListener sets it when
        // playback starts and it is cleared below, so a repeated end event skips tracking.
        if (fragment.currentPageUrl != null) {
            fragment.trackYouTubeProgress();
            // Storing -1 marks the video as having no resume point, so the next initialization
            // loads it from the start instead of from a stored time.
            initListener.clickListener.videoFragment.parentFragment.tabPositions.put(ProductDescriptionFragment.currentVideoId, -1);
            initListener.clickListener.videoFragment.parentFragment.currentPageUrl = null;
        }
        initListener.clickListener.videoFragment.parentFragment.forcePortraitOrientation();
        ViewGroup toolbar = initListener.clickListener.videoFragment.baseActivity.getToolbar();
        // Scrolls so that the anchor sits just below the toolbar: with an anchor top of 900 and a
        // toolbar height of 120, the page scrolls to y 820.
        initListener.clickListener.videoFragment.parentFragment.scrollView.smoothScrollTo(0, initListener.clickListener.videoFragment.parentFragment.anchorView.getTop() - toolbar.getHeight());
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        // Same -1 reset as on a normal end, so a video that failed restarts from zero the next
        // time it is opened.
        initListener.clickListener.videoFragment.parentFragment.tabPositions.put(ProductDescriptionFragment.currentVideoId, -1);
        initListener.clickListener.videoFragment.parentFragment.releaseYouTubePlayer();
        initListener.clickListener.videoFragment.parentFragment.forcePortraitOrientation();
    }
}
