/*
 * Success consumer that passes each received List to VtoDetail.PaletteQuery.onPalettesSuccess
 * together with the VtoObject.Callback captured at creation.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoObjectCallbackConsumer implements Consumer {
    public final VtoObject.Callback callback;

    public VtoObjectCallbackConsumer(final VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoObjectCallbackConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Items that are not a List fail the cast before the callback sees them.
        VtoDetail.PaletteQuery.onPalettesSuccess(this.callback, (List) obj);
    }
}
