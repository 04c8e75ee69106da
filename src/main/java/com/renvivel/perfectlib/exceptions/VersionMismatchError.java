/*
 * Extends Error rather than Exception, so catch blocks written for Exception let it pass through.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Thrown by ModuleConfig.verifyModuleVersions when a bundled module reports another version than
 * the core.
 */
@Keep
@KeepPublicClassMembers
public final class VersionMismatchError extends Error {
    public VersionMismatchError(String message) {
        super(message);
    }
}
