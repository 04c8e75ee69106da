/*
 * Stateless Guava Function that turns a MakeupDownloadTask into the disposable returned by
 * DownloadTaskCancelable.toDisposable, letting a list of tasks be viewed as a list of disposables.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class TaskGetter implements Function {

    public static final TaskGetter INSTANCE = new TaskGetter();

    public TaskGetter() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return DownloadTaskCancelable.toDisposable((MakeupDownloadTasks.MakeupDownloadTask) arg);
    }
}
