/*
 * Shared stateless function that maps each emitted String to the result of
 * ContentPreloader.fileNameOf.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadPathFunction implements Function {
    public static final PreloadPathFunction INSTANCE = new PreloadPathFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        // A non-String item fails the cast.
        return ContentPreloader.fileNameOf((String) obj);
    }
}
