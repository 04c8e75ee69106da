/*
 * A Runnable bound to one VtoObject.Callback; each run passes that callback to
 * DefaultVtoDetail.emptyWearingStyleResult.
 */
package com.renvivel.perfectlib;

public final class VtoObjectCallbackRunnable implements Runnable
{
    public final VtoObject.Callback callback;

    public VtoObjectCallbackRunnable(VtoObject.Callback callback)
    {
        this.callback = callback;
    }

    public static Runnable create(VtoObject.Callback callback)
    {
        return new VtoObjectCallbackRunnable(callback);
    }

    @Override
    public void run()
    {
        // The same callback reference is used on every run, so running the Runnable twice makes
        // two calls with it.
        DefaultVtoDetail.emptyWearingStyleResult(callback);
    }
}
