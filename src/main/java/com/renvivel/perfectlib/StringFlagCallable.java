/*
 * Callable that defers ProductMappingUtility.resolveProductAndShade until call(), passing two
 * captured strings and a flag in constructor order.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class StringFlagCallable implements Callable {
    public final String first;
    public final String second;
    public final boolean flag;

    public StringFlagCallable(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public static Callable create(String first, String second, boolean flag) {
        return new StringFlagCallable(first, second, flag);
    }

    @Override
    public final Object call() throws Exception {
        // Argument order matters: first and second are passed exactly as given to the constructor
        // and are never swapped.
        return ProductMappingUtility.resolveProductAndShade(this.first, this.second, this.flag);
    }
}
