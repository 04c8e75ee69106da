package com.amazonaws.ivs.player;

/** Stand-in (native IVS player library, not served): a playback error; the stand-in raises none. */
public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
