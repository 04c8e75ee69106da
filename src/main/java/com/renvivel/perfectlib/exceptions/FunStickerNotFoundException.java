/*
 * Unchecked exception built from a message alone; no cause can be attached.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * A preloaded look names a fun sticker (its filter GUID) that is not among the preloaded
 * components; the message names the sticker and the look.
 */
public final class FunStickerNotFoundException extends RuntimeException {
    public FunStickerNotFoundException(String message) {
        super(message);
    }
}
