/*
 * Callable capturing a PerfectEffect and a key. Calling it runs SkuHandler.querySkus(effect, key)
 * and returns the result, so the query happens when called, not when the callable is built.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class SkuFetchCallable2 implements Callable
{
    public final PerfectEffect effect;
    public final String key;
    public SkuFetchCallable2(PerfectEffect effect, String key)
    {
        this.effect = effect;
        this.key = key;
    }

    public static Callable create(PerfectEffect effect, String key)
    {
        return new SkuFetchCallable2(effect, key);
    }

    @Override
    public final Object call() throws Exception
    {
        return SkuHandler.querySkus(effect, key);
    }
}
