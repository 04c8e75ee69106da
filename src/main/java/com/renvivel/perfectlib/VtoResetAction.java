package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxAction;

/**
 * Stateless completion action shared as one instance, logging the end of the SKU-set download.
 */
public final class VtoResetAction implements RxAction
{
    public static final VtoResetAction INSTANCE;
    
    static {
        INSTANCE = new VtoResetAction();
    }
    
    public static RxAction getInstance() {
        return VtoResetAction.INSTANCE;
    }
    
    @Override
    public final void run() throws Exception {
        // Runs when the stream it is attached to invokes the action.
        ApplyEffectUtility.logDownloadSkuSetsEnd();
    }
}
