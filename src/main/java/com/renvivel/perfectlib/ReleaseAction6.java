/*
 * Stateless RxJava Action, used through one static instance. Each time the action fires, run calls
 * NailVtoApplierBase.releaseResourceAndNotify.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;


public final class ReleaseAction6 implements Action
{
    public static final ReleaseAction6 INSTANCE;
    
    static {
        INSTANCE = new ReleaseAction6();
    }
    
    public static Action getInstance() {
        return ReleaseAction6.INSTANCE;
    }
    
    @Override
    public final void run() throws Exception {
        NailVtoApplierBase.releaseResourceAndNotify();
    }
}
