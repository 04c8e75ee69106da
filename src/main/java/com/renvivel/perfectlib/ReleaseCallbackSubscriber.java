package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;

/**
 * A future callback that calls ReleaseCallback.onReleased when the future succeeds, ignoring the
 * result value.
 */
public class ReleaseCallbackSubscriber implements FutureCallback<Object> {
    public PerfectLib.ReleaseCallback releaseCallback;

    public ReleaseCallbackSubscriber(PerfectLib.ReleaseCallback releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    @Override
    public void onSuccess(Object result) {
        onComplete();
    }

    /**
     * On failure, onReleased is not invoked.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    public void onComplete() {
        releaseCallback.onReleased();
    }
}
