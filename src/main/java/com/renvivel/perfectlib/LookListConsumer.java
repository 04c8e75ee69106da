/*
 * Delivers the List emitted by a look query to NailLookHandler.onGetListSuccess, together with the
 * GetListCallback captured at creation. The callback is typed as LookHandler's, but the handling
 * itself goes through NailLookHandler.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookListConsumer implements Consumer {

    public final LookHandler.GetListCallback getListCallback;

    public static Consumer create(LookHandler.GetListCallback getListCallback) {
        return new LookListConsumer(getListCallback);
    }

    public LookListConsumer(LookHandler.GetListCallback getListCallback) {
        this.getListCallback = getListCallback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        NailLookHandler.onGetListSuccess(this.getListCallback, (List) obj);
    }
}
