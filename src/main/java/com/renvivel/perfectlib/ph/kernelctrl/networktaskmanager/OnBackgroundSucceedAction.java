package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder;

import callback.ThrowingAction;
import future.ResultFuture;

/**
 * Runs onBackgroundSucceed with the task, makeup future and builder captured at creation.
 */
public final class OnBackgroundSucceedAction implements ThrowingAction
{
    public final MakeupDownloadTask task;
    public final ResultFuture makeupFuture;
    public final TemplateDataBuilder alignment;

    public OnBackgroundSucceedAction(MakeupDownloadTask task, ResultFuture makeupFuture, TemplateDataBuilder alignment)
    {
        this.task = task;
        this.makeupFuture = makeupFuture;
        this.alignment = alignment;
    }

    public static ThrowingAction create(MakeupDownloadTask task, ResultFuture makeupFuture, TemplateDataBuilder alignment)
    {
        return new OnBackgroundSucceedAction(task, makeupFuture, alignment);
    }

    @Override
    public final void run() throws Exception
    {
        // Exceptions propagate to whoever runs the action.
        MakeupDownloadTask.onBackgroundSucceed(task, makeupFuture, alignment);
    }
}
