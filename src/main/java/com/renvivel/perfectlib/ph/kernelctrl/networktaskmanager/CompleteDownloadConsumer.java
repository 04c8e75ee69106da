/*
 * Rx Consumer that hands each emitted download file to MakeupDownloadTask.onThumbnailDownloaded
 * together with the builder and makeup future captured at creation.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImage.DownloadImageBuilder;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.MakeupDownloadTasks.MakeupDownloadTask;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

import java.io.File;

/**
 * Completes the download for a file: the captured builder and makeup future are handed to
 * onThumbnailDownloaded with the file.
 */
public final class CompleteDownloadConsumer implements Consumer
{
    /**
     * Fixed at construction and passed unchanged on every accept call.
     */
    public final DownloadImageBuilder builder;
    public final SettableFuture makeupFuture;

    public CompleteDownloadConsumer(DownloadImageBuilder builder, SettableFuture makeupFuture)
    {
        this.builder = builder;
        this.makeupFuture = makeupFuture;
    }

    /**
     * Factory used where a Consumer is needed; equivalent to the constructor.
     */
    public static Consumer create(DownloadImageBuilder builder, SettableFuture makeupFuture)
    {
        return new CompleteDownloadConsumer(builder, makeupFuture);
    }

    @Override
    public final void accept(Object file) throws Exception
    {
        // The emitted value is cast to File, so any other type fails here with ClassCastException
        // before onThumbnailDownloaded runs.
        MakeupDownloadTask.onThumbnailDownloaded(builder, makeupFuture, (File)file);
    }
}
