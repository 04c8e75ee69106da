/*
 * RxJava mapping step that starts texture downloads. It takes the Texture in the first slot of
 * each incoming Pair and passes it to IdSystemDataHelper.downloadTextures, along with the priority
 * and cancel handle captured at construction.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import app.template.makeup.Texture;

public final class PairTransformFunction implements Function {
    public final NetworkTaskManager.Priority priority;
    public final DownloadTaskCancelable cancelable;

    public PairTransformFunction(final NetworkTaskManager.Priority priority, final DownloadTaskCancelable cancelable) {
        this.priority = priority;
        this.cancelable = cancelable;
    }

    public static Function create(final NetworkTaskManager.Priority priority, final DownloadTaskCancelable cancelable) {
        return new PairTransformFunction(priority, cancelable);
    }

    @Override
    public Object apply(final Object arg) {
        // Only the first element of the Pair is read; if it is not a Texture, the cast throws
        // ClassCastException.
        return IdSystemDataHelper.downloadTextures((Texture) ((Pair) arg).first, priority, cancelable);
    }
}
