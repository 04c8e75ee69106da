/*
 * Callable that defers MakeupCamInternal.buildReshapeIntensities for the captured owner until it
 * is called, then returns that result as is. The callable itself keeps no result between calls.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class OwnerStateCallable implements Callable
{
    public final MakeupCamInternal owner;
    public OwnerStateCallable(MakeupCamInternal owner)
    {
        this.owner = owner;
    }

    public static Callable create(MakeupCamInternal owner)
    {
        return new OwnerStateCallable(owner);
    }

    @Override
    public final Object call() throws Exception
    {
        return MakeupCamInternal.buildReshapeIntensities(owner);
    }
}
