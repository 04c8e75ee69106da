/*
 * Captures a ContentLoader, the expectedSN and the effect id list. On call it passes all three to
 * ContentLoader.applyEffectIdList and returns that result. create returns it typed as a Callable,
 * so it can be handed to the scheduler.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies the captured effect ids on the apply scheduler.
 */
public final class ApplyEffectIdsCallable implements Callable {
    public final ContentLoader owner;
    public final int expectedSN;
    public final List effectIds;

    public ApplyEffectIdsCallable(ContentLoader owner, int expectedSN, List effectIds) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.effectIds = effectIds;
    }

    public static Callable create(ContentLoader owner, int expectedSN, List effectIds) {
        return new ApplyEffectIdsCallable(owner, expectedSN, effectIds);
    }

    @Override
    public final Object call() throws Exception {
        return ContentLoader.applyEffectIdList(owner, expectedSN, effectIds);
    }
}
