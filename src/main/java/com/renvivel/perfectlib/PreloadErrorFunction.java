/*
 * Rx error-mapping step that casts its input to Throwable. It passes a fixed string and that
 * throwable to ContentPreloader.handleMappingError and emits the return value in place of the
 * error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadErrorFunction implements Function {
    public final String value;

    public PreloadErrorFunction(String str) {
        this.value = str;
    }

    public static Function create(String str) {
        return new PreloadErrorFunction(str);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ContentPreloader.handleMappingError(this.value, (Throwable) obj);
    }
}
