/*
 * Collects the settings for one download through chained setters: the target URI and file, a tag,
 * the priority, a retry count and a future for the start of a part. build() then passes the
 * builder itself to MultiPartTaskManager.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import java.io.File;
import java.net.URI;
import java.util.Objects;

public final class DownloadRequestBuilder {

    public final TaskExecutor owner;
    public URI uri;
    public File file;
    public Object tag;
    public SettableFuture<Void> onPartStart;
    /**
     * Unless setPriority is called, requests run at FOREGROUND priority.
     */
    public TaskPriority priority = TaskPriority.FOREGROUND;
    /**
     * Zero unless setRetries is called; no range check is made, so negative values are stored as
     * given.
     */
    public int retries = 0;

    public DownloadRequestBuilder(TaskExecutor owner) {
        this.owner = owner;
    }

    public final DownloadRequestBuilder setRetries(int retries) {
        this.retries = retries;
        return this;
    }

    /**
     * Rejects null with a NullPointerException, so priority keeps a non-null value from
     * construction onward.
     */
    public final DownloadRequestBuilder setPriority(TaskPriority priority) {
        Objects.requireNonNull(priority, "priority == null");
        this.priority = priority;
        return this;
    }

    public final DownloadRequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The URI and file are set together and either may be null; nothing here checks them.
     */
    public final DownloadRequestBuilder setTarget(URI uri, File file) {
        this.uri = uri;
        this.file = file;
        return this;
    }

    public final DownloadRequestBuilder setOnPartStart(SettableFuture<Void> onPartStart) {
        Objects.requireNonNull(onPartStart, "onPartStart == null");
        this.onPartStart = onPartStart;
        return this;
    }

    public final MultiPartTaskManager build() {
        return new MultiPartTaskManager(this);
    }

}
