/*
 * RxJava Action that passes the captured flag to PerfectLib.setTutorialFinished when run. The flag
 * is fixed at construction, so every run stores the same value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

/**
 * Lambda class
 */
public final class PerfectLibToggleAction implements Action {
    public static Action create(boolean flag) {
        return new PerfectLibToggleAction(flag);
    }

    public final boolean flag;

    public PerfectLibToggleAction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void run() throws Exception {
        PerfectLib.setTutorialFinished(flag);
    }
}
