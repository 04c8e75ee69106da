package com.renvivel.perfectlib;

/**
 * Consumer that passes a download error, tagged with the captured name, to DownloadLoader.onError.
 */
public final class ErrorLogConsumer3 implements RxFunctions.RxConsumer {
    public final String name;

    public ErrorLogConsumer3(String name) {
        this.name = name;
    }

    public static RxFunctions.RxConsumer create(String name) {
        return new ErrorLogConsumer3(name);
    }

    @Override
    public final void accept(Object p) throws Exception {
        CacheCleaner.DownloadLoader.onError(name, (Throwable) p);
    }
}
