/*
 * AsyncFunction that passes a file and the captured task to MakeupDownloadTask.parseTemplate,
 * chaining the parse step onto a future of that file.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.AsyncFunction;

import java.io.File;

public final class ParseZipFileFunction implements AsyncFunction
{
    public final MakeupDownloadTask task;

    public ParseZipFileFunction(MakeupDownloadTask task)
    {
        this.task = task;
    }

    public static AsyncFunction create(MakeupDownloadTask task)
    {
        return new ParseZipFileFunction(task);
    }

    @Override
    public final ListenableFuture apply(Object file) throws Exception
    {
        // The value is cast to File, so another type fails with ClassCastException.
        return MakeupDownloadTask.parseTemplate(task, (File)file);
    }
}
