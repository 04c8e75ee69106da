package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Defers downloadComponents until the callable is subscribed, with all of its arguments captured
 * at creation.
 */
public final class DownloadCallable implements Callable {

    public static Callable create(
            ComponentDownloader.MakeupDownloadTask request,
            Collection guids,
            Configuration.ImageSource imageSource,
            xi.d_2 callback,
            TemplateFactory.TemplateDataBuilder data) {
        return new DownloadCallable(request, guids, imageSource, callback, data);
    }

    public final ComponentDownloader.MakeupDownloadTask request;
    public final Collection guids;
    public final Configuration.ImageSource imageSource;
    public final xi.d_2 callback;
    public final TemplateFactory.TemplateDataBuilder data;

    public DownloadCallable(
            ComponentDownloader.MakeupDownloadTask request,
            Collection guids,
            Configuration.ImageSource imageSource,
            xi.d_2 callback,
            TemplateFactory.TemplateDataBuilder data) {
        this.request = request;
        this.guids = guids;
        this.imageSource = imageSource;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public Object call() throws Exception {
        // Runs on whatever thread invokes call(), and any exception is passed on to the caller.
        return ComponentDownloader.MakeupDownloadTask.downloadComponents(request, guids, imageSource, callback, data);
    }

}
