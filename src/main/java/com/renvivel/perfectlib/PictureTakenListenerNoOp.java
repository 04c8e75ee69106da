/*
 * Supplies the empty method that HandCam.OnPictureTakenListener.NOP refers to, so picture
 * notifications do nothing by default.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Holds the body of the no-op {@code HandCam.OnPictureTakenListener}.
 */
@Keep
@KeepPublicClassMembers
class PictureTakenListenerNoOp {

    public static void noOp() {}
}
