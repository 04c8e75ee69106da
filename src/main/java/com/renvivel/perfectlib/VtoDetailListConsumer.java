/*
 * Consumer bound to one VtoObject.Callback; each emitted value is cast to List and handed with the
 * callback to VtoDetail.PaletteMajorDetail.onPatternsSuccess, the raw list type leaving element
 * types unchecked.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoDetailListConsumer implements Consumer {
    public final VtoObject.Callback callback;

    public VtoDetailListConsumer(VtoObject.Callback callback2) {
        this.callback = callback2;
    }

    public static Consumer create(VtoObject.Callback callback2) {
        return new VtoDetailListConsumer(callback2);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        VtoDetail.PaletteMajorDetail.onPatternsSuccess(this.callback, (List) obj);
    }
}
