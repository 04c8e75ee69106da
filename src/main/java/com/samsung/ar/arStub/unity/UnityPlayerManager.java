/*
 * Lazily creates one shared UnityPlayer and lets callers fetch it or tear it down. getInstance
 * builds and initializes the player on first use. resetUnityPlayer quits it and clears the
 * singleton, so the next getInstance starts a fresh player.
 */
package com.samsung.ar.arStub.unity;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerManager {

    private static final String TAG = "UnityPlayerManager";
    public static UnityPlayerManager INSTANCE = null;
    private UnityPlayer unityPlayer = null;

    private UnityPlayerManager(Context context) {
        unityPlayer = new UnityPlayer(context);
        if (unityPlayer != null) {
            // The GLES mode is read from the player's own settings and defaults to 1 when the key
            // is absent.
            int glesMode = unityPlayer.getSettings().getInt("gles_mode", 1);
            unityPlayer.init(glesMode, false);
        }
    }

    public static UnityPlayerManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UnityPlayerManager(context);
        }
        return INSTANCE;
    }

    public UnityPlayer getUnityPlayer() throws ExceptionInInitializerError {
        if (unityPlayer != null) {
            return unityPlayer;
        } else {
            throw new ExceptionInInitializerError("Unity Player Not Initialized");
        }
    }

    public void resetUnityPlayer() {
        if (unityPlayer != null) {
            unityPlayer.quit();
        }
        unityPlayer = null;
        INSTANCE = null;
    }
}
