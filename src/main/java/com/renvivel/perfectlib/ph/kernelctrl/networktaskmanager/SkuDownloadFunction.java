/*
 * Adapts one step of a Guava future chain. When the parsed template data arrives, it starts the
 * SKU stage for a fixed download task and returns that stage's future. The task and the local-zip
 * flag are captured when the function is made.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;

/**
 * Downloads the SKUs of the parsed template, unless the look came from a local zip.
 */
public final class SkuDownloadFunction implements AsyncFunction {
    public final MakeupDownloadTasks.MakeupDownloadTask task;
    public final boolean useLocalZip;

    public SkuDownloadFunction(final MakeupDownloadTasks.MakeupDownloadTask task, final boolean useLocalZip) {
        this.task = task;
        this.useLocalZip = useLocalZip;
    }

    public static AsyncFunction create(final MakeupDownloadTasks.MakeupDownloadTask task, final boolean useLocalZip) {
        return new SkuDownloadFunction(task, useLocalZip);
    }

    @Override
    public ListenableFuture apply(final Object arg) throws Exception {
        // The input must be a TemplateDataBuilder; any other type throws ClassCastException here.
        return MakeupDownloadTasks.MakeupDownloadTask.downloadSkusIfNeeded(task, useLocalZip, (TemplateFactory.TemplateDataBuilder) arg);
    }
}
