/*
 * Holds two shared executors and their RxJava schedulers for file work. It also offers three ways
 * to run the ZipUnzipper step on a pair of files: synchronously through copyFile, as an Observable
 * through FileCopyCallable, or chained after a future through unzipAsync. The single
 * "FileDownloader" thread serialises that work. The sku pool is sized from the CPU count.
 */
package app.helper;

import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;

import com.renvivel.common.downloader.ZipUnzipper;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FileDownloadHelper {
    /**
     * One worker thread, so file tasks submitted here run one at a time in submission order.
     */
    public static final Executor fileDownloadExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("FileDownloader").build());
    public static final Scheduler fileDownloadScheduler = Schedulers.from(fileDownloadExecutor);

    public static final int availableProcessors = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the processor count minus one: 4 processors give 7 threads, 1 processor gives 1.
     */
    public static final int poolSize = (availableProcessors << 1) - 1;
    public static final int maxPoolSize = poolSize;
    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    public static final Executor skuExecutor;
    public static final Scheduler skuScheduler;

    static {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        ThreadFactory factory = new ThreadFactoryBuilder().setNameFormat("SkuAndLookDownloadExecutor#%d").build();
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past maxPoolSize; extra tasks wait in the queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxPoolSize, maxPoolSize, 30L, keepAliveUnit, queue, factory);
        // Idle pool threads are allowed to exit after the keep-alive time.
        executor.allowCoreThreadTimeOut(true);
        skuExecutor = executor;
        skuScheduler = Schedulers.from(skuExecutor);
    }

    public static Observable<File> copyFileObservable(File targetFile, File outputFile) {
        // fromCallable runs copyFile on the subscribing thread when subscribed; observeOn only
        // moves delivery of the result and errors to the FileDownloader thread.
        return Observable.fromCallable(FileCopyCallable.newCopyTask(targetFile, outputFile)).observeOn(fileDownloadScheduler);
    }

    /**
     * Hands both files to ZipUnzipper.unzipFile and returns outputFile itself, so callers get the
     * destination whatever that call wrote.
     */
    public static File copyFile(File targetFile, File outputFile) throws Exception {
        ZipUnzipper.unzipFile(targetFile, outputFile);
        return outputFile;
    }

    public static ListenableFuture<File> observeFileFuture(final ListenableFuture<File> futureFile, final File outputFile) {
        // Passes the future, the destination and the single-thread executor to
        // ZipUnzipper.unzipAsync unchanged.
        return ZipUnzipper.unzipAsync(futureFile, outputFile, fileDownloadExecutor);
    }

}
