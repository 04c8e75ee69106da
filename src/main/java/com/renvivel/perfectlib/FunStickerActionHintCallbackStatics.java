/*
 * The one static method, getNop, has an empty body, so calling it has no effect.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public class FunStickerActionHintCallbackStatics
{
    public static void getNop()
        { }
}
