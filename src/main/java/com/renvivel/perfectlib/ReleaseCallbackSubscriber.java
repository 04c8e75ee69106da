package com.renvivel.perfectlib;

/**
 * Only completion notifies the release callback; success values and failures are discarded, so a
 * failed release never calls onReleased.
 */
public class ReleaseCallbackSubscriber extends Callbacks.CompletionCallback<Object> {
    public PerfectLib.ReleaseCallback releaseCallback;

    public ReleaseCallbackSubscriber(PerfectLib.ReleaseCallback releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onComplete() {
        releaseCallback.onReleased();
    }
}
