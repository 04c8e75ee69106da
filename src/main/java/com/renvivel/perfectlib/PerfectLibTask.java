/*
 * A stateless RxJava Action, shared as one INSTANCE, whose run calls PerfectLib.releaseLookHandler
 * each time it is invoked.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PerfectLibTask implements Action
{
    public static final PerfectLibTask INSTANCE = new PerfectLibTask();

    public static Action getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void run() throws Exception
    {
        PerfectLib.releaseLookHandler();
    }
}
