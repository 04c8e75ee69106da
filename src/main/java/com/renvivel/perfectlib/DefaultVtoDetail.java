/*
 * A VtoDetail with no content. Each of the three getters posts a runnable to
 * AppExecutors.AppContext, and the static helpers answer a callback with an empty list.
 */
package com.renvivel.perfectlib;

import java.util.Collections;

public class DefaultVtoDetail extends VtoDetail {
    public DefaultVtoDetail() {
        super((byte) 0);
    }

    public static void emptyPaletteResult(final VtoObject.Callback callback) {
        // Collections.emptyList returns an immutable shared list, so a callback that tries to add
        // to the result gets UnsupportedOperationException.
        callback.onSuccess(Collections.emptyList());
    }

    public static void emptyPatternResult(final VtoObject.Callback callback) {
        callback.onSuccess(Collections.emptyList());
    }

    public static void emptyWearingStyleResult(final VtoObject.Callback callback) {
        callback.onSuccess(Collections.emptyList());
    }

    @Override
    public void getPalettes(final VtoObject.Callback<VtoPalette> callback) {
        // The callback is not invoked here but by the runnable executed on
        // AppExecutors.AppContext, so its timing and thread follow that executor.
        AppExecutors.AppContext.execute(VtoObjectCallbackRunnable.create(callback));
    }

    @Override
    public void getPatterns(final VtoObject.Callback<VtoPattern> callback) {
        AppExecutors.AppContext.execute(VtoCallbackRunnable2.create(callback));
    }

    @Override
    public void getWearingStyles(final VtoObject.Callback<VtoWearingStyle> callback) {
        AppExecutors.AppContext.execute(VtoCallbackCompletionRunnable.create(callback));
    }
}
