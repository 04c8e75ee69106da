/*
 * Runnable that calls SkuHandler.putHandledSkuInfo with a handler, a map, an ID, a BeautyMode, an
 * action result and a flag, all captured at construction. Nothing runs until run() is called.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.Map;

public final class SkuUpdateRunnable implements Runnable {
    public final SkuHandler handler;
    /**
     * Held by reference, so any change putHandledSkuInfo makes to the map is visible to the code
     * that passed it in.
     */
    public final Map map;
    public final String id;
    public final BeautyMode mode;
    public final ActionResults.ActionResult actionResult;
    public final boolean flag;

    public SkuUpdateRunnable(final SkuHandler handler, final Map map, final String id, final BeautyMode mode, final ActionResults.ActionResult actionResult, final boolean flag) {
        this.handler = handler;
        this.map = map;
        this.id = id;
        this.mode = mode;
        this.actionResult = actionResult;
        this.flag = flag;
    }

    public static Runnable create(final SkuHandler handler, final Map map, final String id, final BeautyMode mode, final ActionResults.ActionResult actionResult, final boolean flag) {
        return new SkuUpdateRunnable(handler, map, id, mode, actionResult, flag);
    }

    @Override
    public final void run() {
        SkuHandler.putHandledSkuInfo(this.handler, this.map, this.id, this.mode, this.actionResult, this.flag);
    }
}
