/*
 * Defers a call to PerfectLib.endPreviewMode with a boolean fixed at construction, so the call
 * happens only when the Action runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PerfectLibFlagAction implements Action {

    public final boolean a;

    public PerfectLibFlagAction(boolean z) {
        this.a = z;
    }

    public static Action create(boolean z) {
        return new PerfectLibFlagAction(z);
    }

    @Override // Action
    public final void run() throws Exception {
        PerfectLib.endPreviewMode(this.a);
    }
}
