/*
 * Holds a static method that takes nothing and does nothing.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public class OnDirtyListenerDefaultsKt {

    public static void nop() {}
}
