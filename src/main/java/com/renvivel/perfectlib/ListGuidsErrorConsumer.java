package com.renvivel.perfectlib;

/**
 * Forwards a Throwable from the tag GUID listing to TagHandler.notifyListGuidsFailure together
 * with the captured callback, so the caller hears about the failure.
 */
public final class ListGuidsErrorConsumer implements RxFunctions.RxConsumer {
    public final TagHandler.ListGuidsCallback callback;

    public ListGuidsErrorConsumer(TagHandler.ListGuidsCallback listGuidsCallback) {
        this.callback = listGuidsCallback;
    }

    public static RxFunctions.RxConsumer create(TagHandler.ListGuidsCallback listGuidsCallback) {
        return new ListGuidsErrorConsumer(listGuidsCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        TagHandler.notifyListGuidsFailure(this.callback, (Throwable) obj);
    }
}
