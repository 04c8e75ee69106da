/*
 * Rx Action holding a Map that on run passes it to SkuHandler.saveMessageDigestsSilently; the same
 * map object is used on each run.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ParamsRunnable implements Action {
    public final Map params;

    public ParamsRunnable(final Map params) {
        this.params = params;
    }

    public static Action create(final Map params) {
        return new ParamsRunnable(params);
    }

    @Override
    public final void run() throws Exception { SkuHandler.saveMessageDigestsSilently(params);}
}
