/*
 * Callable capturing a name and a DownloadTaskCancelable token. Each call runs
 * TagHandler.downloadFile(name, token) and returns its result, so the download starts only when
 * the callable is invoked, with the same token every time.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class TagFetchCallable implements Callable
{
    public final String name;
    public final DownloadTaskCancelable token;
    public TagFetchCallable(String name, DownloadTaskCancelable token)
    {
        this.name = name;
        this.token = token;
    }

    public static Callable create(String name, DownloadTaskCancelable token)
    {
        return new TagFetchCallable(name, token);
    }

    @Override
    public final Object call() throws Exception
    {
        return TagHandler.downloadFile(name, token);
    }
}
