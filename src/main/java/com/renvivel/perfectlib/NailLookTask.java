/*
 * Callable that defers NailLookHandler.fetchServerLooks for a given handler and cancelable
 * download task, returning what that call returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class NailLookTask implements Callable {
    public final NailLookHandler handler;
    public final DownloadTaskCancelable loader;

    public NailLookTask(NailLookHandler handler, DownloadTaskCancelable loader) {
        this.handler = handler;
        this.loader = loader;
    }

    public static Callable create(NailLookHandler handler, DownloadTaskCancelable loader) {
        return new NailLookTask(handler, loader);
    }

    @Override
    public final Object call() throws Exception {
        // Nothing runs at construction: the fetch starts only when call is invoked, and its
        // exceptions propagate out of call.
        return NailLookHandler.fetchServerLooks(handler, loader);
    }
}
