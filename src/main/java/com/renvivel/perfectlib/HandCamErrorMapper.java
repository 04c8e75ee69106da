/*
 * Shares one RxJava Function with no fields that passes a Throwable to HandCam.logReleaseFailure
 * and returns whatever that method returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class HandCamErrorMapper implements Function {

    public static final HandCamErrorMapper instance;

    static {
        instance = new HandCamErrorMapper();
    }

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Input must be a Throwable.
        return HandCam.logReleaseFailure((Throwable) obj);
    }
}
