package com.renvivel.perfectlib;

/**
 * Stateless action that releases the look handler when run; one shared instance covers every use.
 */
public final class PerfectLibTask implements RxFunctions.RxAction
{
    public static final PerfectLibTask INSTANCE = new PerfectLibTask();

    public static RxFunctions.RxAction getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception
    {
        PerfectLib.releaseLookHandler();
    }
}
