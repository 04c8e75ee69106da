/*
 * AsyncFunction that hands a TemplateDataBuilder to MakeupDownloadTask.buildResultIfNeeded along
 * with the task and a preload flag captured at creation.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

public final class ResolveTemplateFunction implements AsyncFunction
{
    public final MakeupDownloadTask task;
    /**
     * The flag given at creation, not read from the task when apply runs, so a later change on the
     * task does not affect this step.
     */
    public final boolean preload;

    public ResolveTemplateFunction(MakeupDownloadTask task, boolean preload)
    {
        this.task = task;
        this.preload = preload;
    }

    public static AsyncFunction create(MakeupDownloadTask task, boolean preload)
    {
        return new ResolveTemplateFunction(task, preload);
    }

    @Override
    public final ListenableFuture apply(Object alignment) throws Exception
    {
        // The value is cast to TemplateDataBuilder, so another type fails with ClassCastException.
        return MakeupDownloadTask.buildResultIfNeeded(task, preload, (TemplateDataBuilder)alignment);
    }
}
