/*
 * Stateless shared mapper that casts each input to SkuFetch.FetchCallbacks and emits its
 * getResult() value; apply declares no checked exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultValueMapper2 implements Function {
    public static final ResultValueMapper2 instance = new ResultValueMapper2();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) {
        return ((SkuFetch.FetchCallbacks) obj).getResult();
    }
}
