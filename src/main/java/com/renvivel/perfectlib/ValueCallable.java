/*
 * Callable bound to one ResultFuture. Each call returns what ApplyHelper.awaitAnyThreadResult
 * yields for it, letting a reactive source read the future's value.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Callable which gets the value of a result future
 */
public final class ValueCallable implements Callable
{

    public final MetaSources.ResultFuture future;

    public ValueCallable(MetaSources.ResultFuture f)
    {
        future = f;
    }

    public static Callable create(MetaSources.ResultFuture future)
    {
        return new ValueCallable(future);
    }

    @Override
    public Object call() throws Exception
    {
        return ApplyHelper.awaitAnyThreadResult(future);
    }

}
