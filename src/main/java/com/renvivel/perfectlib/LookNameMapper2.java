/*
 * Stateless Rx mapper that treats each emission as a look name String and maps it to the result of
 * LookHandler.getLookMetadata for that name.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookNameMapper2 implements Function {
    public static final LookNameMapper2 INSTANCE = new LookNameMapper2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        return LookHandler.getLookMetadata((String) input);
    }
}
