/*
 * Stateless Guava Function, shared through INSTANCE, that maps a Pair2.KeyFilePair to the result
 * of downloadedFileOf. Any other input type throws ClassCastException.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.Pair2;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class ResponseMapper implements Function {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    public ResponseMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return MakeupDownloadTasks.MakeupDownloadTask.downloadedFileOf((Pair2.KeyFilePair) arg);
    }
}
