/*
 * Consumer that forwards each emitted List to JewelryLookHandler.onGetListSuccess, together with
 * the LookHandler.GetListCallback bound at construction.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookListSuccessConsumer implements Consumer {
    public final LookHandler.GetListCallback callback;

    public LookListSuccessConsumer(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(LookHandler.GetListCallback callback) {
        return new LookListSuccessConsumer(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // A non-List item fails with ClassCastException before the handler is reached.
        JewelryLookHandler.onGetListSuccess(callback, (List) it);
    }
}
