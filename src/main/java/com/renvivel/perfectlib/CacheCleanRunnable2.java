/*
 * Stateless shared Runnable whose run calls CacheCleaner.updateIdSystemSizes; instance() hands out
 * the single INSTANCE instead of allocating a new one.
 */
package com.renvivel.perfectlib;

public final class CacheCleanRunnable2 implements Runnable
{
    public static final CacheCleanRunnable2 INSTANCE = new CacheCleanRunnable2();

    public static Runnable instance()
    {
        return INSTANCE;
    }

    @Override
    public final void run()
    {
        CacheCleaner.updateIdSystemSizes();
    }
}
