/*
 * Stateless RxJava action, used through one shared static instance, whose run only calls
 * ContentPreloader.logSkuComplete and keeps no state of its own.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ContentPreloaderStarter implements Action {
    public static final ContentPreloaderStarter INSTANCE = new ContentPreloaderStarter();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ContentPreloader.logSkuComplete();
    }
}
