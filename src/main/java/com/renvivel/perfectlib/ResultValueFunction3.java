/*
 * Stateless shared mapper that unwraps each emitted ResultFunctions.Optional by returning its
 * getValue(); a null result is rejected by RxJava as a map value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultValueFunction3 implements Function {
    public static final ResultValueFunction3 INSTANCE = new ResultValueFunction3();

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return ((ResultFunctions.Optional)value).getValue();
    }
}
