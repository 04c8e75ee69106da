/*
 * Unchecked exception with a fixed message that wraps another failure as its cause, so the
 * underlying error stays reachable through getCause.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Reported instead of the original failure when the device had no network connection; the
 * original failure is kept as the cause.
 */
@Keep
@KeepPublicClassMembers
public final class NoNetworkConnectionException extends RuntimeException {
    public NoNetworkConnectionException(Throwable cause) {
        super("No network connection.", cause);
    }
}
