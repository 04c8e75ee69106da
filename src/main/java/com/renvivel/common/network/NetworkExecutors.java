/*
 * Holds one shared DownloadExecutor with 8 threads named MultipartDownloader-N. The holder class
 * creates it on first use and hands out serial executors from it. Callers can also pull tasks out
 * by token and put them back.
 */
package com.renvivel.common.network;

import com.renvivel.common.downloader.DownloadExecutor;
import com.renvivel.common.downloader.DownloadRequestBuilder;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Collection;

public final class NetworkExecutors {
    public static final class ExecutorHolder {
        public static final DownloadExecutor pool = new DownloadExecutor(8, new ThreadFactoryBuilder().setNameFormat("MultipartDownloader-%d").build());
    }

    public static DownloadRequestBuilder downloadExecutor() {
        return ExecutorHolder.pool.newSerialExecutor();
    }

    /**
     * The collection returned here can be passed to requeueRunnables to queue those tasks again.
     */
    public static Collection<Runnable> drainRunnables(Object token) {
        return ExecutorHolder.pool.removeTasks(token);
    }

    public static void requeueRunnables(Collection<Runnable> tasks) {
        ExecutorHolder.pool.requeueTasks(tasks);
    }
}
