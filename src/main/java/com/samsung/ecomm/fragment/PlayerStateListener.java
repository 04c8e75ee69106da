/*
 * Handles playback events for the product video. On play it shows the player container, saves the
 * current position as the resume point and stops listening to the accelerometer. On pause it
 * listens again if the device auto-rotate setting is on, and on stop it stops listening. The
 * sensor listener belongs to the product page, so the device's rotation is followed while a video
 * is paused but not while it plays.
 */
package com.samsung.ecomm.fragment;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayer;

class PlayerStateListener implements YouTubePlayer.PlaybackEventListener {
    final PlayerInitListener initListener;
    final YouTubePlayer player;

    PlayerStateListener(PlayerInitListener listener, YouTubePlayer youTubePlayer) {
        initListener = listener;
        player = youTubePlayer;
    }

    @Override
    public void onBuffering(boolean state) {
    }

    @Override
    public void onPlaying() {
        // The container is a static field that PlayerInitListener sets, so this check covers the
        // case where it was never set.
        View container = ProductDescriptionFragment.youTubeContainer;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            ProductDescriptionFragment.youTubeContainer.bringToFront();
        }
        // The position at the moment playback starts or resumes is stored under the current video
        // id. PlayerInitListener reads it back on the next load to resume from there.
        initListener.clickListener.videoFragment.parentFragment.tabPositions.put(ProductDescriptionFragment.currentVideoId, player.getCurrentTimeMillis());
        // The accelerometer listener is removed while playing; it is registered again in onPaused() only
        // when auto-rotate is on.
        if (initListener.clickListener.videoFragment.parentFragment.orientationListener != null) {
            ProductDescriptionFragment fragment = initListener.clickListener.videoFragment.parentFragment;
            fragment.sensorManager.unregisterListener(fragment.orientationListener);
        }
        initListener.clickListener.videoFragment.parentFragment.trackYouTubeProgressAnalytics();
    }

    @Override
    public void onPaused() {
        // Follow the device rotation only while auto-rotate is switched on
        if (Settings.System.getInt(initListener.clickListener.videoFragment.getActivity().getContentResolver(), "accelerometer_rotation", 0) == 1) {
            ProductDescriptionFragment fragment = initListener.clickListener.videoFragment.parentFragment;
            fragment.sensorManager.registerListener(fragment.orientationListener,
                    fragment.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onStopped() {
        // Stopping removes the accelerometer listener just as onPlaying does; only a pause
        // registers it again.
        if (initListener.clickListener.videoFragment.parentFragment.orientationListener != null) {
            ProductDescriptionFragment fragment = initListener.clickListener.videoFragment.parentFragment;
            fragment.sensorManager.unregisterListener(fragment.orientationListener);
        }
    }

    @Override
    public void onSeekTo(int i) {
    }
}
