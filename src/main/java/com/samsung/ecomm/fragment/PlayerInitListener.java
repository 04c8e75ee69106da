/*
 * Completes the player setup that a video click starts. Once the YouTube player is initialized, it
 * hides the thumbnail and publishes the player, container and video id in static fields of the
 * product page. It then attaches the fullscreen, state-change and playback listeners, each of
 * which reaches back through this object. Finally it loads the video, resuming from the position
 * saved in the page's tabPositions map when one exists.
 */
package com.samsung.ecomm.fragment;

import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

class PlayerInitListener implements YouTubePlayer.OnInitializedListener {
    final VideoClickListener clickListener;

    PlayerInitListener(VideoClickListener listener) {
        clickListener = listener;
    }

    /**
     * A failure is ignored, so the thumbnail stays in place and nothing is loaded.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        // Setup runs only on a fresh initialization; a restored player skips listener attachment
        // and loading.
        if (!restored) {
            clickListener.videoFragment.thumbnail.setVisibility(View.GONE);
            ProductDescriptionFragment.youTubePlayer2 = player;
            // The thumbnail view becomes the container that PlayerStateListener.onPlaying makes
            // visible again and brings to the front.
            ProductDescriptionFragment.youTubeContainer = clickListener.videoFragment.thumbnail;
            ProductDescriptionFragment.currentVideoId = this.clickListener.videoId;
            PlayerOrientationListener orientationListener = new PlayerOrientationListener(this);
            player.setOnFullscreenListener(orientationListener);
            PlayerEventListener eventListener = new PlayerEventListener(this);
            player.setPlayerStateChangeListener(eventListener);
            PlayerStateListener stateListener = new PlayerStateListener(this, player);
            player.setPlaybackEventListener(stateListener);
            ProductDescriptionFragment.VideoFragment fragment = clickListener.videoFragment;
            // Setting currentPageUrl arms the end-of-video handling in PlayerEventListener, which
            // runs only while this is non-null.
            fragment.parentFragment.currentPageUrl = fragment.video.url;
            // Resume from the saved position when one is stored for this video
            if (!clickListener.videoFragment.parentFragment.tabPositions.containsKey(ProductDescriptionFragment.currentVideoId)
                    || clickListener.videoFragment.parentFragment.tabPositions.get(ProductDescriptionFragment.currentVideoId) == -1) {
                // A missing key or -1 both mean start from the beginning. Otherwise the stored
                // milliseconds are used, so a saved value of 42000 starts playback 42 seconds in.
                player.loadVideo(clickListener.videoId);
            } else {
                player.loadVideo(clickListener.videoId, clickListener.videoFragment.parentFragment.tabPositions.get(ProductDescriptionFragment.currentVideoId));
            }
        }
    }
}
