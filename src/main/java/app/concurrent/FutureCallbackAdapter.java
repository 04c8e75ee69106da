/*
 * Forwards a Guava future's outcome to an RxJava SingleEmitter: success becomes onSuccess with the
 * result, and failure becomes onError with the throwable.
 */
package app.concurrent;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import com.renvivel.thirdparty.io.reactivex.SingleEmitter;

public final class FutureCallbackAdapter<T> implements FutureCallback<T> {

    public SingleEmitter<T> callback;

    public FutureCallbackAdapter(SingleEmitter<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable t) {
        this.callback.onError(t);
    }

    @Override
    public final void onSuccess(T result) {
        this.callback.onSuccess(result);
    }

}
