/*
 * Stateless RxJava Action, shared as a single instance, whose run calls
 * SkuCacheStrategyHelper.logQueryCacheEnd, so it can be attached wherever an Action is expected.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class InitAction implements Action {
    public static final InitAction INSTANCE = new InitAction();

    public InitAction() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        SkuCacheStrategyHelper.logQueryCacheEnd();
    }
}
