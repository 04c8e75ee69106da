package com.samsung.sdkcontentservices.api;

import java.util.Observable;
import java.util.Observer;

/**
 * Observable adapter for a BaseNetworkAPI listener. A subclass starts an operation through doOp,
 * and each callback stores either the results or the exception and then notifies observers.
 * Observers get no argument and read getResults or getException themselves, on the worker thread
 * that ran the request.
 */
public abstract class BaseOperationHandler<T, K> extends Observable implements BaseNetworkAPI.NetworkAPIResult<K> {

    /**
     * Set only by the error callback and never cleared.
     */
    protected BaseApiException exception;

    /**
     * Set only by the success callback and never cleared.
     */
    protected K results;

    protected T request;

    public BaseOperationHandler(Observer observer) {
        // Observable does not take a null observer, so the observer passed here must not be null.
        addObserver(observer);
    }

    protected void doOp(T request) {
        // Only records the request; subclasses that override this are expected to call super and
        // start the network call themselves.
        this.request = request;
    }

    public BaseApiException getException() {
        return exception;
    }

    public K getResults() {
        return results;
    }

    @Override
    public void onNetworkAPIComplete(BaseNetworkAPI<K> api, K results) {
        this.results = results;
        // notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers();
    }

    @Override
    public void onNetworkAPIError(BaseNetworkAPI<K> api, BaseApiException e) {
        this.exception = e;
        setChanged();
        notifyObservers();
    }
}
