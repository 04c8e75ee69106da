package com.google.android.youtube.player;

/** STAND-IN (see {@link YouTubePlayerSupportFragment}): why a player could not be made. */
public enum YouTubeInitializationResult {
    /**
     * The library lists more results.
     */
    SUCCESS, INVALID_APPLICATION_SIGNATURE, DEVELOPER_KEY_INVALID, SERVICE_MISSING
}
