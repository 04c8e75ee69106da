/*
 * A plain enum with no data of its own. The status codes the javadoc lists are not stored in the
 * constants, so a code is turned into a state where the statuses are produced.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * State of a look against the server, as {@link LookHandler#checkNeedToUpdateWithGuids} reports it: unknown to
 * the server (status code 1), not supported (status code 2), missing locally or older than the server's copy, or
 * up to date.
 */
@Keep
@KeepPublicClassMembers
public enum MakeupItemStatus {
    NOT_FOUND,
    NOT_SUPPORTED,
    OUTDATED,
    UPDATED
}
