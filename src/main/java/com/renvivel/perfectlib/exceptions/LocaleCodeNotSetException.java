/*
 * An IllegalStateException whose message is always the fixed locale-code text; it takes no
 * arguments, so it does not record which request needed the code.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Thrown when a request or check needs the locale code and none has been set.
 */
@Keep
@KeepPublicClassMembers
public final class LocaleCodeNotSetException extends IllegalStateException {
    public LocaleCodeNotSetException() {
        super("Locale code is not set.");
    }
}
