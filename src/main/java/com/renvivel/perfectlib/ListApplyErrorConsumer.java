/*
 * Error consumer binding a List and a VtoApplier.ApplyCallback; each received object is cast to
 * Throwable and passed after them to PhotoMakeupInternal.onDownloadAndApplySkusInternalError.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ListApplyErrorConsumer implements Consumer {
    /**
     * Stored by reference, so changes made to the list before the error arrives are visible to the
     * handler.
     */
    public final List items;
    public final VtoApplier.ApplyCallback callback;

    public ListApplyErrorConsumer(List list, VtoApplier.ApplyCallback applyCallback) {
        this.items = list;
        this.callback = applyCallback;
    }

    public static Consumer create(List list, VtoApplier.ApplyCallback applyCallback) {
        return new ListApplyErrorConsumer(list, applyCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        PhotoMakeupInternal.onDownloadAndApplySkusInternalError(this.items, this.callback, (Throwable) obj);
    }
}
