/*
 * The arguments for MakeupDownloadTask.downloadSkus are held in final fields, and call returns its
 * value unchanged. An exception from downloadSkus propagates out of call. Because the fields never
 * change, each further call repeats the same download with the same arguments.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Defers downloadSkus until the callable is subscribed, with all of its arguments captured
 * at creation.
 */
public final class DownloadCallable implements Callable {

    public static Callable create(
            MakeupDownloadTasks.MakeupDownloadTask request,
            Collection guids,
            Configuration.ImageSource imageSource,
            com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback,
            TemplateFactory.TemplateDataBuilder data) {
        return new DownloadCallable(request, guids, imageSource, callback, data);
    }

    public final MakeupDownloadTasks.MakeupDownloadTask request;
    /**
     * Raw collection of ids, handed to downloadSkus as it is.
     */
    public final Collection guids;
    public final Configuration.ImageSource imageSource;
    /**
     * Future passed through to downloadSkus; nothing in this class completes it.
     */
    public final com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback;
    public final TemplateFactory.TemplateDataBuilder data;

    public DownloadCallable(
            MakeupDownloadTasks.MakeupDownloadTask request,
            Collection guids,
            Configuration.ImageSource imageSource,
            com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture callback,
            TemplateFactory.TemplateDataBuilder data) {
        this.request = request;
        this.guids = guids;
        this.imageSource = imageSource;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public Object call() throws Exception {
        // Nothing is caught here, so a failure in downloadSkus reaches whoever invokes call.
        return MakeupDownloadTasks.MakeupDownloadTask.downloadSkus(request, guids, imageSource, callback, data);
    }

}
