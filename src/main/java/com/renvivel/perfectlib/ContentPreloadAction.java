package com.renvivel.perfectlib;

/**
 * Stateless completion action, shared as one INSTANCE, that logs the end of the fun-sticker
 * preload.
 */
public final class ContentPreloadAction implements RxFunctions.RxAction {
    public static final ContentPreloadAction INSTANCE = new ContentPreloadAction();

    public static RxFunctions.RxAction instance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        ContentPreloader.logFunStickerDone();
    }
}
