package com.renvivel.perfectlib;

/**
 * Action that calls PerfectLib.endPreviewMode with the boolean fixed at creation.
 */
public final class PerfectLibFlagAction implements RxFunctions.RxAction {

    public final boolean a;

    public PerfectLibFlagAction(boolean z) {
        this.a = z;
    }

    public static RxFunctions.RxAction create(boolean z) {
        return new PerfectLibFlagAction(z);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxAction
    public final void run() throws Exception {
        PerfectLib.endPreviewMode(this.a);
    }
}
