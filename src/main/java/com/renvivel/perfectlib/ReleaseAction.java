package com.renvivel.perfectlib;

/**
 * Runs PerfectLib.onReleased2 with the captured result future when the action fires.
 */
public final class ReleaseAction implements RxFunctions.RxAction
{
    public final MetaSources.SettableResult future;

    public ReleaseAction(MetaSources.SettableResult f)
    {
        future = f;
    }

    public static RxFunctions.RxAction create(MetaSources.SettableResult future)
    {
        return new ReleaseAction(future);
    }

    @Override
    public void run() throws Exception
    {
        PerfectLib.onReleased2(future);
    }
}
