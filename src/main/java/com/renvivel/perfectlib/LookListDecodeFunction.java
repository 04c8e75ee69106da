/*
 * Stateless RxJava Function that decodes an emitted list into looks via
 * ApplyEffectUtility.DownloadLoader.decodeLooks. get() returns the single INSTANCE shared by all
 * callers.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Lambda class
 */
public final class LookListDecodeFunction implements Function {
    public static Function get() {
        return INSTANCE;
    }

    public static final LookListDecodeFunction INSTANCE = new LookListDecodeFunction();

    @Override
    public final Object apply(Object panda) throws Exception {
        return ApplyEffectUtility.DownloadLoader.decodeLooks((List) panda);
    }
}
