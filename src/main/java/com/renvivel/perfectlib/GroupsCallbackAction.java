/*
 * Consumer bound to one TagHandler.ListGroupsCallback. Every emitted value is cast to List and
 * delivered with that callback to TagHandler.notifyListGroupsSuccess, which makes it the success
 * handler of a group-listing stream.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class GroupsCallbackAction implements Consumer {
    public final TagHandler.ListGroupsCallback callback;

    public GroupsCallbackAction(final TagHandler.ListGroupsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final TagHandler.ListGroupsCallback callback) {
        return new GroupsCallbackAction(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        TagHandler.notifyListGroupsSuccess(callback, (List) o);
    }
}
