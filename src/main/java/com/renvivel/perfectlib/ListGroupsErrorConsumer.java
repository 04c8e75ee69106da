/*
 * Error handler that casts the emitted error to Throwable and passes it, with the
 * ListGroupsCallback fixed at construction, to TagHandler.notifyListGroupsFailure, which decides
 * how the callback learns of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ListGroupsErrorConsumer implements Consumer {
    public final TagHandler.ListGroupsCallback callback;

    public ListGroupsErrorConsumer(TagHandler.ListGroupsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(TagHandler.ListGroupsCallback callback) {
        return new ListGroupsErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) throws Exception {
        TagHandler.notifyListGroupsFailure(callback, (Throwable) error);
    }
}
