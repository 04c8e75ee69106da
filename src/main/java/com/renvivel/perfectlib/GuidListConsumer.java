/*
 * Success handler that casts each emitted value to a raw List and passes it, with the stored
 * list-guids callback, to TagHandler.notifyListGuidsSuccess.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class GuidListConsumer implements Consumer {
    public final TagHandler.ListGuidsCallback callback;

    public GuidListConsumer(TagHandler.ListGuidsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(TagHandler.ListGuidsCallback callback) {
        return new GuidListConsumer(callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The element types of the list are not checked here.
        TagHandler.notifyListGuidsSuccess(this.callback, (List)value);
    }
}
