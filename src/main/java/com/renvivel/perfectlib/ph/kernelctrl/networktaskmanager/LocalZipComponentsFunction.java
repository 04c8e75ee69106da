/*
 * A chain step that passes the TaskResult it receives, together with the captured useLocalZip
 * flag, to MakeupDownloadTask.collectIdSystemComponents and returns that call's result.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.com.google.common.base.Function;

/**
 * For a local zip, adds the template's items as ID-system components of the result.
 */
public final class LocalZipComponentsFunction implements Function {
    /**
     * Fixed at creation, so every result passing through this step is treated the same way.
     */
    public final boolean useLocalZip;

    public LocalZipComponentsFunction(final boolean useLocalZip) {
        this.useLocalZip = useLocalZip;
    }

    public static Function create(final boolean useLocalZip) {
        return new LocalZipComponentsFunction(useLocalZip);
    }

    /**
     * The input must be a TaskResult, or the cast throws ClassCastException.
     */
    @Override
    public Object apply(final Object arg) {
        return MakeupDownloadTasks.MakeupDownloadTask.collectIdSystemComponents(useLocalZip, (MakeupDownloadTasks.MakeupDownloadTask.TaskResult) arg);
    }
}
