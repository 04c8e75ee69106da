package app.concurrent;

/**
 * Forwards each future outcome to the emitter, exactly one of onFailure or onSuccess.
 */
public final class FutureCallbackAdapter<T> extends ResultCallbacks.ResultCallback<T> {

    public RxOperators.SingleEmitter<T> callback;

    public FutureCallbackAdapter(RxOperators.SingleEmitter<T> callback) {
        super();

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
