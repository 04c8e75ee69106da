package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

/**
 * Reports an empty completion to the callback, whatever value it receives.
 */
public final class ResultConsumer implements Ki.d_2 {

    public static Ki.d_2 create(xi.d_2 callback) {
        return new ResultConsumer(callback);
    }

    public final xi.d_2 callback;

    public ResultConsumer(xi.d_2 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        ComponentDownloader.MakeupDownloadTask.completeEmpty(callback);
    }

}
