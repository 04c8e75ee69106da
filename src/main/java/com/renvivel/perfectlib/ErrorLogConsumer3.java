/*
 * Rx error consumer that keeps a name fixed at construction and forwards each received Throwable,
 * together with that name, to CacheCleaner.DownloadLoader.onError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorLogConsumer3 implements Consumer {
    public final String name;

    public ErrorLogConsumer3(String name) {
        this.name = name;
    }

    public static Consumer create(String name) {
        return new ErrorLogConsumer3(name);
    }

    @Override
    public final void accept(Object p) throws Exception {
        CacheCleaner.DownloadLoader.onError(name, (Throwable) p);
    }
}
