/*
 * Unchecked exception built only from a message; it chains no cause.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * The look to apply is not in the database (cache-only apply of a look that was never downloaded);
 * the message names the look GUID.
 */
public final class LookNotFoundException extends RuntimeException {
    public LookNotFoundException(String message) {
        super(message);
    }
}
