/*
 * Unchecked exception with a message and no cause, so callers need not declare it.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * A bundled look whose makeup version is out of the range the SDK supports; the message names the
 * look and the versions.
 */
public final class LookNotSupportedException extends RuntimeException {
    public LookNotSupportedException(String message) {
        super(message);
    }
}
