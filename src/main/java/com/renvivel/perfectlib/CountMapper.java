/*
 * A stateless shared mapper that unwraps an Optional emission into its value. Optional.get throws
 * on an absent value, so this mapper must only see present values.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class CountMapper implements Function {
    public static final CountMapper instance = new CountMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override public Object apply(Object cursor) {
        return ((Optional) cursor).get();
    }
}
