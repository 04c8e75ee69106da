/*
 * Shared stateless RxJava Action whose run calls ContentPreloader.logSkuSetComplete. It takes no
 * arguments and holds no state, so the one INSTANCE serves every caller.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final
class ContentPreloadAction2 implements Action {
    public static final ContentPreloadAction2 INSTANCE;

    public ContentPreloadAction2() {
    }

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ContentPreloader.logSkuSetComplete();
    }

    static {
        INSTANCE = new ContentPreloadAction2();
    }
}
