/*
 * Unchecked exception that carries only the message supplied by the thrower; it has no cause
 * constructor, so nothing can be chained.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/** The hand-AR engine found no usable hand (or nails) in the photo; the message says why. */
@Keep
@KeepPublicClassMembers
public final class DetectFailedException extends RuntimeException {
    public DetectFailedException(String message) {
        super(message);
    }
}
