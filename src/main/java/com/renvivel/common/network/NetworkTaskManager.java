package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FluentFuture;
import com.renvivel.perfectlib.internal.DebugConfig;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.thirdparty.io.reactivex.ObservableSource;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import sdk.model.InitResponse;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;
import app.prefs.Logger2;

import android.os.Process;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class NetworkTaskManager {

  /**
   * Thread pool executor.
   */
  public final PriorityThreadPool executor;
  public final RequestExecutor<InitResponse> requestPipeline;
  public final TaskSubmitter submitter = new TaskSubmitterImpl(this);

  /**
   * Creates a task manager with on given request executor and customize others parameters
   *
   * @param requestPipeline
   * @param corePoolSize
   * @param maximumPoolSize
   * @param keepAliveTime
   * @param keepAliveUnit
   * @param priority
   */
  public NetworkTaskManager(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit keepAliveUnit,
                            RequestExecutor<InitResponse> requestPipeline,
                            int priority) {
    this.executor = PriorityThreadPool.create(corePoolSize,
                                              maximumPoolSize,
                                              keepAliveTime,
                                              keepAliveUnit,
                                              new ThreadFactoryBuilder().setNameFormat("NetworkTaskManager").setThreadFactory(r -> new Thread(() -> {
                                                Process.setThreadPriority(priority);
                                                r.run();
                                              })).build());
    this.requestPipeline = Objects.requireNonNull(requestPipeline);
  }

  public NetworkTaskManager(RequestExecutor<InitResponse> requestPipeline) {
    this(requestPipeline, 0);
  }

  // The given priority is not applied; the threads always get priority 0.
  public NetworkTaskManager(RequestExecutor<InitResponse> requestPipeline, int priority) {
    // The default pool has 2 threads per CPU for both the core and the maximum size, with a
    // 30-second keep-alive. With 4 CPUs that gives 8 threads.
    this(CORE_POOL_SIZE, MAX_POOL_SIZE, 30L, KEEP_ALIVE_UNIT, requestPipeline, 0);
  }


  public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * Initial thread pool size: twice the number of CPUs.
   */
  public static final int CORE_POOL_SIZE = (CPU_COUNT << 1);
  /**
   * Maximum allowed number of threads, the same as CORE_POOL_SIZE.
   */
  public static final int MAX_POOL_SIZE = CORE_POOL_SIZE;
  /**
   * Time unit of the keep-alive time of idle threads.
   */
  public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;


  public interface TaskSubmitter {
    <T> ListenableFuture<RequestTask.Response<T>> submit(RequestTask<T> task);
  }


  /**
   * Turns a throwable into an error source; an {@link ExecutionException} is replaced
   * by its cause when it has one.
   */
  public static
  ObservableSource errorToObservable(Throwable throwable) throws Exception {
    // Only an ExecutionException is unwrapped, and only when it has a cause. Any other throwable
    // is passed on as it is.
    if (throwable instanceof ExecutionException) {
      Throwable cause = throwable.getCause();
      if (cause != null) {
        return Observable.error(cause);
      }
    }
    return Observable.error(throwable);
  }

  public static final class DebugLog {
    public static int log(final String tag, String message) {
      int result = 0;

      // Logging happens only when request scheduling debug output is turned on. Otherwise the call
      // returns 0.
      if (DebugConfig.current.requestScheduling) {
        result = Logger2.debug(tag, message);
      }

      return result;
    }
  }

  public static PriorityThreadPool getExecutor(final NetworkTaskManager taskManager) {
    return taskManager.executor;
  }

  public final
  ListenableFuture<InitResponse> getPendingFuture() {
    // Each call asks the request pipeline to run with this manager's submitter.
    return requestPipeline.execute(submitter);
  }

  /**
   * Starts the SDK init, or hands back the one running or done.
   */
  public final ListenableFuture<InitResponse> initSdk() {
    return getPendingFuture();
  }

  /**
   * A network came up: a failed init (its future cleared) is started again.
   */
  public final void onNetworkAvailable() {
    getPendingFuture();
  }

  public
  enum Priority {
    LOW, NORMAL, HIGH
  }

  /**
   * Creates an observable wrapping the request future; the request is submitted once the
   * pending session future completes.
   * If the scheduler is null, the observable is returned without subscribeOn.
   *
   * @return Observable of a value
   */
  public final <Result>
  Observable<RequestTask.Response<Result>> requestRx(RequestTask<Result> task, Scheduler scheduler) {
    DebugLog.log("NetworkTaskManager", "[requestRx] start");
    DebugLog.log("NetworkTaskManager", "[requestFuture] start");
    // A request is never submitted before the session future completes, and if that future fails
    // the request is skipped and its error is passed on.
    final ListenableFuture<InitResponse> pendingSession = getPendingFuture();
    DebugLog.log("NetworkTaskManager", "[requestFuture] chain future");
    FluentFuture chained = FluentFuture.from(pendingSession)
        .transformAsync(RequestFutureFunction.create(this, task), MoreExecutors.directExecutor());
    DebugLog.log("NetworkTaskManager", "[requestFuture] end");
    DebugLog.log("NetworkTaskManager", "[requestRx] fromFuture");
    Observable observable = Observable.fromFuture(chained)
        .onErrorResumeNext(ExceptionMapper.getInstance());
    DebugLog.log("NetworkTaskManager", "[requestRx] end");
    return scheduler != null ? observable.subscribeOn(scheduler) : observable;
  }

  public static
  <Result> ListenableFuture<RequestTask.Response<Result>> executeRequest(final NetworkTaskManager taskManager, final RequestTask<Result> task) throws
      Exception {
    DebugLog.log("NetworkTaskManager", "[requestFuture] transformAsync start");
    taskManager.executor.execute(task);
    DebugLog.log("NetworkTaskManager", "[requestFuture] task executed");
    ListenableFuture<RequestTask.Response<Result>> result = task.getFuture();
    DebugLog.log("NetworkTaskManager", "[requestFuture] transformAsync end");
    return result;
  }

  public
  ListenableFuture<File> enqueueDownload(final DownloadTask newTask) {
    // The task runs on the same pool as ordinary requests.
    getExecutor(this).execute(newTask);
    return newTask.getFuture();
  }
}
