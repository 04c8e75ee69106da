/*
 * An RxJava Function that passes a Throwable to ContentPreloader.handleSkuSetError and emits
 * whatever that method returns. Anything that method throws propagates, because apply declares
 * throws Exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ErrorMapper2 implements Function {
    public final Object apply(Object object) throws Exception {
        return ContentPreloader.handleSkuSetError((Throwable)object);
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public ErrorMapper2() {
    }

    public static final ErrorMapper2 INSTANCE = new ErrorMapper2();
}
