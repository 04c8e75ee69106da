/*
 * Stateless completion action, shared through one instance, whose run only calls
 * ContentPreloader.logFunStickerDone and takes no input.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ContentPreloadAction implements Action {
    public static final ContentPreloadAction INSTANCE = new ContentPreloadAction();

    public static Action instance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        ContentPreloader.logFunStickerDone();
    }
}
