/*
 * Stateless singleton Action. Each time it runs, it only calls ContentPreloader.logIdSystemDone,
 * and it captures no state.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PreloaderStartRunnable implements Action {
    public static final PreloaderStartRunnable INSTANCE = new PreloaderStartRunnable();

    public static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ContentPreloader.logIdSystemDone();
    }
}
