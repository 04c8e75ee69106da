/*
 * Consumer that forwards each emitted List, with a VtoObject.Callback, to
 * VtoDetail.EarringsDetail.onPatternsSuccess, while VtoErrorConsumer5 covers the error path.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoSuccessConsumer implements Consumer {
    public final VtoObject.Callback callback;

    public VtoSuccessConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoObject.Callback callback) {
        return new VtoSuccessConsumer(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // A non-List item fails the cast before the handler runs.
        VtoDetail.EarringsDetail.onPatternsSuccess(callback, (List) it);
    }
}
