/*
 * Wraps MakeupCamInternal.waitForTask on a bound ConfigSource in a Callable, so the wait happens
 * only when call runs, on the calling thread, and its result or exception passes straight through.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable
{
    public final MetaSources.ConfigSource source;

    public ConfigCallable(MetaSources.ConfigSource source)
    {
        this.source = source;
    }

    public static Callable create(MetaSources.ConfigSource source)
    {
        return new ConfigCallable(source);
    }

    @Override
    public Object call() throws Exception
    {
        return MakeupCamInternal.waitForTask(this.source);
    }
}
