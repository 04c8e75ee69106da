/*
 * Signals a failed authorization as an unchecked IllegalStateException that keeps the numeric
 * status code, readable both from the public field and from the getter.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Thrown when authorization fails; carries the status code.
 */
@Keep
@KeepPublicClassMembers
public final class AuthorizationFailedException extends IllegalStateException {
    public final int statusCode;

    public AuthorizationFailedException(int statusCode) {
        super("status code is " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        // Omits the class name and the message; for example, 403 gives "Authorization failed.
        // statusCode=403".
        return "Authorization failed. statusCode=" + statusCode;
    }
}
