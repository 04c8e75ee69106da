/*
 * Stateless RxJava Action, used through one static instance, that calls
 * ApplyEffectUtility.logDownloadSkuSetsEnd each time it runs; it captures nothing.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;


public final class VtoResetAction implements Action
{
    public static final VtoResetAction INSTANCE;
    
    static {
        INSTANCE = new VtoResetAction();
    }
    
    public static Action getInstance() {
        return VtoResetAction.INSTANCE;
    }
    
    @Override
    public final void run() throws Exception {
        ApplyEffectUtility.logDownloadSkuSetsEnd();
    }
}
