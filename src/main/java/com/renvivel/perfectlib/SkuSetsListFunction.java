/*
 * Passes each incoming List to SkuHandler.processSkuSetList, together with the handler, the main
 * effect, the needVtoEffect flag and the AtomicReference session captured at creation, and returns
 * that call's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SkuSetsListFunction implements Function {

    public final boolean needVtoEffect;
    public final PerfectEffect mainEffect;
    public final SkuHandler skuHandler;
    /**
     * Holds the AtomicReference itself, not its current value, so each call sees whatever the
     * reference contains when that list arrives.
     */
    public final AtomicReference skuHandlerSession;

    public SkuSetsListFunction(SkuHandler skuHandler, PerfectEffect mainEffect, boolean needVtoEffect, AtomicReference session) {

        this.skuHandler = skuHandler;
        this.mainEffect = mainEffect;
        this.needVtoEffect = needVtoEffect;
        this.skuHandlerSession = session;
    }

    public static Function create(SkuHandler skuHandler, PerfectEffect mainEffect, boolean needVtoEffect, AtomicReference session) {
        return new SkuSetsListFunction(skuHandler, mainEffect, needVtoEffect, session);
    }

    @Override
    public final Object apply(final Object apply) throws Exception {
        return SkuHandler.processSkuSetList(skuHandler, mainEffect, needVtoEffect, skuHandlerSession, ((List) apply));
    }
}
