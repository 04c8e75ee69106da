/*
 * A plain enum with no fields; its constant names are part of the public surface that the Keep
 * annotations preserve.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Kind of looks that {@link LookHandler} syncs, lists and clears. NAIL and JEWELRY go to their own handlers;
 * MAKEUP (any other value) stays with {@link LookHandler} itself.
 */
@Keep
@KeepPublicClassMembers
public enum LookType {
    MAKEUP,
    NAIL,
    JEWELRY
}
