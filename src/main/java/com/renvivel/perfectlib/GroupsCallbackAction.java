package com.renvivel.perfectlib;

import java.util.List;

/**
 * Forwards each emitted list of groups to the success notifier for the captured callback.
 */
public final class GroupsCallbackAction implements RxFunctions.RxConsumer {
    public final TagHandler.ListGroupsCallback callback;

    public GroupsCallbackAction(final TagHandler.ListGroupsCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(final TagHandler.ListGroupsCallback callback) {
        return new GroupsCallbackAction(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        TagHandler.notifyListGroupsSuccess(callback, (List) o);
    }
}
