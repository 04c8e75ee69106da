package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImage.DownloadImageBuilder;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

import callback.ThrowingConsumer;
import future.ResultFuture;

import java.io.File;

/**
 * Completes the download for a file: the captured builder and makeup future are handed to
 * completeDownload with the file.
 */
public final class CompleteDownloadConsumer implements ThrowingConsumer
{
    public final DownloadImageBuilder builder;
    public final ResultFuture makeupFuture;

    public CompleteDownloadConsumer(DownloadImageBuilder builder, ResultFuture makeupFuture)
    {
        this.builder = builder;
        this.makeupFuture = makeupFuture;
    }

    public static ThrowingConsumer create(DownloadImageBuilder builder, ResultFuture makeupFuture)
    {
        return new CompleteDownloadConsumer(builder, makeupFuture);
    }

    @Override
    public final void accept(Object file) throws Exception
    {
        // The consumed value must be a File. Exceptions propagate to the caller of accept.
        MakeupDownloadTask.completeDownload(builder, makeupFuture, (File)file);
    }
}
