/*
 * Shared stateless function that casts each incoming item to Throwable and returns whatever
 * ContentPreloader.handleFunStickerError gives for it; getInstance always hands out the same
 * instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ContentPreloadErrorHandler implements Function {
    public static final ContentPreloadErrorHandler instance = new ContentPreloadErrorHandler();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return ContentPreloader.handleFunStickerError((Throwable) obj);
    }
}
