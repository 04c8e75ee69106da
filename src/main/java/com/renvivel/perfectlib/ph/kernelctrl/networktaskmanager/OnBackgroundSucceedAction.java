/*
 * Rx Action that runs MakeupDownloadTask.onBackgroundDownloaded with the task, makeup future and
 * TemplateDataBuilder captured when it is created.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder;

import com.renvivel.thirdparty.io.reactivex.functions.Action;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Runs onBackgroundDownloaded with the task, makeup future and builder captured at creation.
 */
public final class OnBackgroundSucceedAction implements Action
{
    public final MakeupDownloadTask task;
    public final SettableFuture makeupFuture;
    /**
     * Holds a TemplateDataBuilder captured at creation, so run uses that builder, not one produced
     * later.
     */
    public final TemplateDataBuilder alignment;

    public OnBackgroundSucceedAction(MakeupDownloadTask task, SettableFuture makeupFuture, TemplateDataBuilder alignment)
    {
        this.task = task;
        this.makeupFuture = makeupFuture;
        this.alignment = alignment;
    }

    public static Action create(MakeupDownloadTask task, SettableFuture makeupFuture, TemplateDataBuilder alignment)
    {
        // Factory returning the action typed as Action for use where one is expected.
        return new OnBackgroundSucceedAction(task, makeupFuture, alignment);
    }

    @Override
    public final void run() throws Exception
    {
        // Takes no input, so the same captured values are used however many times run is called.
        MakeupDownloadTask.onBackgroundDownloaded(task, makeupFuture, alignment);
    }
}
