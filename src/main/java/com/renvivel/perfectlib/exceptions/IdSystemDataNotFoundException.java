/*
 * Unchecked exception built only from a message, so it never carries a cause and methods throwing
 * it need not declare it.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * The ID-system content service had no usable component (pattern, texture or palette) for one or
 * more of the requested ids; the message names the request and the ids.
 */
public final class IdSystemDataNotFoundException extends RuntimeException {
    public IdSystemDataNotFoundException(String message) {
        super(message);
    }
}
