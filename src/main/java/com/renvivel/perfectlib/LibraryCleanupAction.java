/*
 * Shared stateless Action that calls CacheCleaner.logDownloadSkuSetsDisposed, for use wherever an
 * argument-free Action is expected, such as a stream hook.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class LibraryCleanupAction implements Action {
    public static final LibraryCleanupAction INSTANCE = new LibraryCleanupAction();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception {
        CacheCleaner.logDownloadSkuSetsDisposed();
    }
}
