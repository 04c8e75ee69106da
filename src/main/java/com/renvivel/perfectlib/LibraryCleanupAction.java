package com.renvivel.perfectlib;

/**
 * Stateless shared action; running it only logs the disposal of the SKU set download.
 */
public final class LibraryCleanupAction implements RxFunctions.RxAction {
    public static final LibraryCleanupAction INSTANCE = new LibraryCleanupAction();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        CacheCleaner.logDownloadSkuSetsDisposed();
    }
}
