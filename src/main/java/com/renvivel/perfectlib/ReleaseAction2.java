/*
 * Action exposed as one shared instance whose run() calls ApplyEffectUtility.release(). It binds
 * no arguments, so a single instance serves every use.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseAction2 implements Action {

    public static final ReleaseAction2 INSTANCE = new ReleaseAction2();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ApplyEffectUtility.release();
    }
}
