package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Stateless mapper that unwraps an Optional; the emitted item must be one, or the cast
 * fails.
 */
public final
class ResultValueFunction5 implements Function {
    public static final ResultValueFunction5 INSTANCE;

    public ResultValueFunction5() {
    }

    public static Function getInstance() {
        return ResultValueFunction5.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return ((Optional)o).get();
    }

    static {
        INSTANCE = new ResultValueFunction5();
    }
}
