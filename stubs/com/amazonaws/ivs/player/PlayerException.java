package com.amazonaws.ivs.player;

/** Stand-in (native IVS player library, not served): a playback error with its code; the stand-in player raises none. */
public class PlayerException extends Exception {
    private final int code;

    public PlayerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
