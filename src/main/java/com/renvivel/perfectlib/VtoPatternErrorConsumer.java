/*
 * Error consumer that passes each Throwable, together with the VtoObject.Callback captured at
 * construction, to VtoPattern.SubPalettePattern.onSubPaletteError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoPatternErrorConsumer implements Consumer {

    public final VtoObject.Callback callback;

    public VtoPatternErrorConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoPatternErrorConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // An item of another type throws ClassCastException here, before onSubPaletteError is
        // reached.
        VtoPattern.SubPalettePattern.onSubPaletteError(this.callback, (Throwable) obj);
    }
}
