package com.google.android.youtube.player;

/**
 * STAND-IN for the video player API's player (the player library is not served, and its service plays nothing
 * here): the calls of the product page's video. See {@link YouTubePlayerSupportFragment}.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    void loadVideo(String videoId, int timeMillis);

    int getCurrentTimeMillis();

    int getDurationMillis();

    boolean isPlaying();

    void pause();

    void setFullscreen(boolean fullscreen);

    void release();

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /**
     * Only three reasons here; the library's enum has more, such as NOT_PLAYABLE.
     */
    enum ErrorReason {
        NETWORK_ERROR, INTERNAL_ERROR, UNKNOWN
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
