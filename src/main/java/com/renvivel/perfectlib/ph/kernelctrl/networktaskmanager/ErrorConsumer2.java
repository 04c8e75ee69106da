package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

/**
 * Sends the received throwable to the callback as an id-system JSON failure. Any value that is not
 * a Throwable fails the cast.
 */
public final class ErrorConsumer2 implements Ki.d_2 {

    public static Ki.d_2 create(xi.d_2 callback) {
        return new ErrorConsumer2(callback);
    }

    public final xi.d_2 callback;

    public ErrorConsumer2(xi.d_2 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        ComponentDownloader.MakeupDownloadTask.failIdSystemJson(callback, (Throwable) o);
    }

}
