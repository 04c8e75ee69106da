/*
 * RxJava mapping step that starts pattern downloads. It passes the first element of each incoming
 * Pair, an app.template.makeup MakeupItem rather than the persistence MakeupItem used elsewhere in
 * this package, to IdSystemDataHelper.downloadPatterns with the captured priority and cancel
 * handle.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import app.template.makeup.MakeupItem;

public final class PairTransformFunctionB implements Function {
    public final NetworkTaskManager.Priority priority;
    public final DownloadTaskCancelable cancelable;

    public PairTransformFunctionB(final NetworkTaskManager.Priority priority, final DownloadTaskCancelable cancelable) {
        this.priority = priority;
        this.cancelable = cancelable;
    }

    public static Function create(final NetworkTaskManager.Priority priority, final DownloadTaskCancelable cancelable) {
        return new PairTransformFunctionB(priority, cancelable);
    }

    @Override
    public Object apply(final Object arg) {
        // The second element of the Pair is never read; a first element of the wrong type makes
        // the cast throw ClassCastException.
        return IdSystemDataHelper.downloadPatterns((MakeupItem) ((Pair) arg).first, priority, cancelable);
    }
}
