/*
 * Stateless Rx mapper that casts each item to Throwable and maps the failure to whatever
 * ContentPreloader.handleLookError returns for it; getInstance returns one shared object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadErrorMapper implements Function {
    public static final PreloadErrorMapper INSTANCE = new PreloadErrorMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        return ContentPreloader.handleLookError((Throwable) input);
    }
}
