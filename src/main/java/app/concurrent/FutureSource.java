/*
 * Supplies the subscribe step for a Single built from a ListenableFuture. It holds the future and
 * the executor until a subscriber arrives, then hands both to FutureBridge.addCallback.
 */
package app.concurrent;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import com.renvivel.thirdparty.io.reactivex.SingleEmitter;
import com.renvivel.thirdparty.io.reactivex.SingleOnSubscribe;

import java.util.concurrent.Executor;

public final class FutureSource<V> implements SingleOnSubscribe<V> {

    public final ListenableFuture<V> future;

    public final Executor executor;

    public FutureSource(ListenableFuture<V> future, Executor executor) {
        this.future = future;
        this.executor = executor;
    }

    public static SingleOnSubscribe create(ListenableFuture future, Executor executor) {
        return new FutureSource(future, executor);
    }

    @Override
    public final void subscribe(SingleEmitter<V> callback) throws Exception {
        FutureBridge.addCallback(future, executor, callback);
    }

}
