/*
 * AsyncFunction that passes a TemplateDataBuilder and the captured task to
 * MakeupDownloadTask.downloadResources, chaining that step onto a future of the builder.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

public final class LoadTemplateFunction implements AsyncFunction
{
    public final MakeupDownloadTask task;

    public LoadTemplateFunction(MakeupDownloadTask task)
    {
        this.task = task;
    }

    public static AsyncFunction create(MakeupDownloadTask task)
    {
        return new LoadTemplateFunction(task);
    }

    @Override
    public final ListenableFuture apply(Object alignment) throws Exception
    {
        // The value is cast to TemplateDataBuilder, so another type fails with ClassCastException
        // before downloadResources runs.
        return MakeupDownloadTask.downloadResources(task, (TemplateDataBuilder)alignment);
    }
}
