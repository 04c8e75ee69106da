package com.renvivel.perfectlib;

/**
 * Stateless action that releases the utility's resources; one shared instance is reused.
 */
public final class ReleaseAction2 implements RxFunctions.RxAction {

    public static final ReleaseAction2 INSTANCE = new ReleaseAction2();

    public static RxFunctions.RxAction getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() throws Exception {
        ApplyEffectUtility.release();
    }
}
