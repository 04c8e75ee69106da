/*
 * Stateless RxJava Function that turns an emitted list of look IDs into the result of
 * LookHandler.fetchLookInfos. get() returns the shared INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Lambda class
 */
public final class LookListFunction2 implements Function {
    public static Function get() {
        return INSTANCE;
    }

    public static final LookListFunction2 INSTANCE = new LookListFunction2();

    @Override
    public final Object apply(Object lookIds) throws Exception {
        return LookHandler.fetchLookInfos((List) lookIds);
    }
}
