/*
 * Error consumer for one TagHandler.ListGuidsCallback; it casts each received object to Throwable
 * and hands both to TagHandler.notifyListGuidsFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ListGuidsErrorConsumer implements Consumer {
    public final TagHandler.ListGuidsCallback callback;

    public ListGuidsErrorConsumer(TagHandler.ListGuidsCallback listGuidsCallback) {
        this.callback = listGuidsCallback;
    }

    public static Consumer create(TagHandler.ListGuidsCallback listGuidsCallback) {
        return new ListGuidsErrorConsumer(listGuidsCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // A non-Throwable argument fails with ClassCastException.
        TagHandler.notifyListGuidsFailure(this.callback, (Throwable) obj);
    }
}
