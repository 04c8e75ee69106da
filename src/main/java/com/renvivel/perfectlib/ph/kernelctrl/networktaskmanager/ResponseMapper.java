package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.KeyValuePair;

import transform.Function3;

/**
 * Stateless mapper that extracts the file from a KeyFilePair through MakeupDownloadTask.getFile.
 */
public final class ResponseMapper implements Function3 {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    public ResponseMapper() {
    }

    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return MakeupDownloadTasks.MakeupDownloadTask.getFile((KeyValuePair.KeyFilePair) arg);
    }
}
