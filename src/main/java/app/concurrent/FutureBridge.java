package app.concurrent;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureBridge {

    /**
     * The future's success or failure is forwarded to the emitter on the given executor.
     */
    public static void addCallback(ListenableFuture future, Executor executor, RxOperators.SingleEmitter callback) throws Exception {
        MetaSources.Futures.addCallback(future, new FutureCallbackAdapter(callback), executor);
    }

    /**
     * Each subscription registers its own callback on the same future.
     */
    public static <V> RxOperators.Observable<V> toSource(ListenableFuture<V> future, Executor executor) {
        return RxOperators.Observable.create(FutureSource.create(future, executor));
    }

}
