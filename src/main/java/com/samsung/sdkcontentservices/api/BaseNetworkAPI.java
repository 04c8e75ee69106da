package com.samsung.sdkcontentservices.api;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs a BaseNetworkAPICallable on a shared thread pool as a FutureTask and reports the outcome to
 * a listener. execute submits the task; when it finishes, done unwraps the result and calls
 * onNetworkAPIComplete or onNetworkAPIError. The listener is held weakly, so if it has been
 * garbage collected the result is dropped and no callback runs.
 */
public class BaseNetworkAPI<T> extends FutureTask<T> {

    /**
     * One cached pool shared by every instance; it creates threads on demand and reuses idle ones.
     */
    protected static ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * A weak reference keeps a pending request from keeping its listener, such as a screen's
     * handler, alive.
     */
    protected WeakReference<NetworkAPIResult<T>> results = null;

    public BaseNetworkAPI(BaseNetworkAPICallable<T> callable, NetworkAPIResult<T> results) {
        super(callable);
        this.results = new WeakReference<>(results);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void done() {
        if (results != null && results.get() != null) {
            try {
                // get does not block here because the task has already finished.
                results.get().onNetworkAPIComplete(this, this.get());
            } catch (RuntimeException e) {
                // Cancellation makes get throw CancellationException, which is a RuntimeException,
                // so a cancelled request reaches onNetworkAPIError here.
                results.get().onNetworkAPIError(this, new BaseApiException(e));
            } catch (Throwable t) {
                t.printStackTrace();
                // A failed call makes get throw ExecutionException, and its cause is the
                // BaseApiException thrown by BaseNetworkAPICallable.call.
                results.get().onNetworkAPIError(this, (BaseApiException) t.getCause());
            }
        }
    }

    public final void execute() {
        // Each instance is a FutureTask, so it runs at most once; calling execute again does not
        // rerun the callable.
        EXECUTOR.execute(this);
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public interface NetworkAPIResult<T> {
        void onNetworkAPIComplete(BaseNetworkAPI<T> api, T results);

        void onNetworkAPIError(BaseNetworkAPI<T> api, BaseApiException e);

    }
}
