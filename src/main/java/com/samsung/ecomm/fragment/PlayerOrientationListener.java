/*
 * Ties the player's fullscreen mode to screen orientation. Entering fullscreen locks the activity
 * to landscape; leaving it returns to portrait and cancels any pending scroll. The static
 * isVideoPlaying flag mirrors the fullscreen state for the rest of the product page.
 */
package com.samsung.ecomm.fragment;

import android.content.pm.ActivityInfo;

import com.google.android.youtube.player.YouTubePlayer;
import com.samsung.ecomm.MainActivity;

class PlayerOrientationListener implements YouTubePlayer.OnFullscreenListener {
    final PlayerInitListener initListener;

    PlayerOrientationListener(PlayerInitListener listener) {
        initListener = listener;
    }

    @Override
    public void onFullscreen(boolean isFullScreen) {
        if (isFullScreen) {
            ((MainActivity) initListener.clickListener.videoFragment.getActivity()).setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((MainActivity) initListener.clickListener.videoFragment.getActivity()).setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            initListener.clickListener.videoFragment.parentFragment.isPendingScroll = false;
        }
        ProductDescriptionFragment.isVideoPlaying = isFullScreen;
    }
}
