/*
 * Turns a Guava ListenableFuture into an RxJava Single. toSource wraps the future in a
 * FutureSource; on each subscription that source calls addCallback, which registers a
 * FutureCallbackAdapter on the given executor to pass the future's outcome to that subscriber's
 * emitter.
 */
package app.concurrent;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleEmitter;

import java.util.concurrent.Executor;

public final class FutureBridge {

    public static void addCallback(ListenableFuture future, Executor executor, SingleEmitter callback) throws Exception {
        Futures.addCallback(future, new FutureCallbackAdapter(callback), executor);
    }

    public static <V> Single<V> toSource(ListenableFuture<V> future, Executor executor) {
        return Single.create(FutureSource.create(future, executor));
    }

}
