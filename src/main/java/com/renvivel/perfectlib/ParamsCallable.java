/*
 * Defers PhotoMakeupInternal.buildConfigFromIntensities behind a Callable. The handler and the
 * argument map are bound now, and the build runs only when call() is invoked, on whichever thread
 * invokes it.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ParamsCallable implements Callable
{
    public final PhotoMakeupInternal handler;
    public final Map args;

    public ParamsCallable(PhotoMakeupInternal handler, Map args)
    {
        this.handler = handler;
        this.args = args;
    }

    public static Callable create(PhotoMakeupInternal handler, Map args)
    {
        return new ParamsCallable(handler, args);
    }

    @Override
    public Object call() throws Exception
    {
        // The map reference is the one captured at construction, so changes made to it before
        // call() runs are seen by the build.
        return PhotoMakeupInternal.buildConfigFromIntensities(handler, args);
    }
}
