/*
 * Shared stateless RxJava Action whose run calls LibraryLifecycle.PlatformReleaser.release. Its
 * run declares no checked exception, so anything release throws must be unchecked.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final
class LibraryCleanupAction2 implements Action {
    public static final LibraryCleanupAction2 INSTANCE;

    public LibraryCleanupAction2() {
    }

    public static Action getInstance() {
        return LibraryCleanupAction2.INSTANCE;
    }

    @Override
    public final void run() {
        LibraryLifecycle.PlatformReleaser.release();
    }

    static {
        INSTANCE = new LibraryCleanupAction2();
    }
}
