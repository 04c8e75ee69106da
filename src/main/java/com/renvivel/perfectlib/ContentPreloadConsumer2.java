/*
 * Stateless BiConsumer that forwards a HashMap and a look entry to
 * ContentPreloader.collectMakeupVersion.
 */
package com.renvivel.perfectlib;

import java.util.HashMap;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class ContentPreloadConsumer2 implements BiConsumer {

    /**
     * Because it holds no state, one shared instance serves every caller.
     */
    public static final ContentPreloadConsumer2 INSTANCE = new ContentPreloadConsumer2();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object left, final Object right) throws Exception {
        ContentPreloader.collectMakeupVersion((HashMap) left, (ContentPreloader.LookGroup.LookEntry) right);
    }
}
