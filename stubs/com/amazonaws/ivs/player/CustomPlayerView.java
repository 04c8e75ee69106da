package com.amazonaws.ivs.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the player view of the native IVS player library (not served): an empty frame
 * that owns a stand-in {@link Player} and remembers its resize mode and controls flag.
 */
public class CustomPlayerView extends FrameLayout {
    private final Player player = new Player();
    private ResizeMode resizeMode = ResizeMode.FIT;
    private boolean controlsEnabled = true;

    public CustomPlayerView(Context context) {
        super(context);
    }

    public Player getPlayer() {
        return player;
    }

    public ResizeMode getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(ResizeMode resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
    }
}
