/*
 * Error consumer that forwards a Throwable from a reactive stream to the onFailure method of the
 * PhotoHandAr.CreateCallback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateFailureConsumer2 implements Consumer {
    public final PhotoHandAr.CreateCallback callback;
    public CreateFailureConsumer2(PhotoHandAr.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static Consumer create(PhotoHandAr.CreateCallback createCallback) {
        return new CreateFailureConsumer2(createCallback);
    }

    @Override
    public final void accept(Object obj) {
        // The item is cast to Throwable, so only error signals should be routed here.
        this.callback.onFailure((Throwable) obj);
    }
}
