/*
 * An IllegalStateException whose message is always the same fixed country-code text, so handlers
 * that catch IllegalStateException also catch it.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Thrown when a request or check needs the country code and none has been set.
 */
@Keep
@KeepPublicClassMembers
public final class CountryCodeNotSetException extends IllegalStateException {
    public CountryCodeNotSetException() {
        super("Country code is not set.");
    }
}
