package com.amazonaws.ivs.player;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live-video player of the native IVS player library (not served). It plays
 * nothing: it only walks through the states a real player reports (load -> READY,
 * play -> BUFFERING then PLAYING, pause -> IDLE) and tells its listeners.
 */
public class Player {

    /** Playback states, in the order a stream goes through them. */
    public enum State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    /** Callbacks for player events; the stand-in only ever calls onStateChanged. */
    public abstract static class Listener {
        public abstract void onCue(Cue cue);
        public abstract void onDurationChanged(long duration);
        public abstract void onStateChanged(State state);
        public abstract void onError(PlayerException exception);
        public abstract void onRebuffering();
        public abstract void onSeekCompleted(long position);
        public abstract void onVideoSizeChanged(int width, int height);
        public abstract void onQualityChanged(Quality quality);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private State state = State.IDLE;
    private Uri source;
    private boolean muted;
    private boolean released;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void load(Uri uri) {
        source = uri;
        // Here the state changes at once on the calling thread, while the IVS player loads the
        // stream in the background and reports READY later.
        moveTo(State.READY);
    }

    public void play() {
        if (source == null) return;
        moveTo(State.BUFFERING);
        moveTo(State.PLAYING);
    }

    public void pause() {
        if (state == State.PLAYING || state == State.BUFFERING) moveTo(State.IDLE);
    }

    public void release() {
        released = true;
        listeners.clear();
    }

    /** The player library's version (the stand-in's own). */
    public String getVersion() {
        // This gives a fixed text, unlike the IVS player, which reports its library version.
        return "stand-in";
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    private void moveTo(State next) {
        if (released || next == state) return;
        state = next;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(next);
        }
    }
}
