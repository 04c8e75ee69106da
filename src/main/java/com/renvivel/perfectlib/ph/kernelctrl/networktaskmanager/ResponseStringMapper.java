/*
 * Maps each downloaded Pair2.KeyFilePair through renameThumbnail, passing the name captured at
 * construction, so one instance applies the same name to every pair it receives.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.Pair2;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class ResponseStringMapper implements Function {
    public final String newName;

    public ResponseStringMapper(final String newName) {
        this.newName = newName;
    }

    public static Function create(final String newName) {
        return new ResponseStringMapper(newName);
    }

    @Override
    public Object apply(final Object arg) {
        return MakeupDownloadTasks.MakeupDownloadTask.renameThumbnail(newName, (Pair2.KeyFilePair) arg);
    }
}
