/*
 * Unchecked exception carrying only a message, so methods that throw it need not declare it.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * A bundled fun sticker whose template version the SDK does not support; the message names the
 * sticker and its version.
 */
public final class FunStickerNotSupportedException extends RuntimeException {
    public FunStickerNotSupportedException(String message) {
        super(message);
    }
}
