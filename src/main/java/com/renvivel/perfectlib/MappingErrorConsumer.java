/*
 * RxJava Consumer bound to one SkuHandler.UpdateMappingFromServerCallback. accept casts its item
 * to Throwable and passes it, with the callback, to SkuHandler.failMappingUpdate, so it forwards
 * each error it receives to that callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final
class MappingErrorConsumer implements Consumer {
    public final SkuHandler.UpdateMappingFromServerCallback callback;

    public MappingErrorConsumer(final SkuHandler.UpdateMappingFromServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.UpdateMappingFromServerCallback updateMappingFromServerCallback) {
        return new MappingErrorConsumer(updateMappingFromServerCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        SkuHandler.failMappingUpdate(this.callback, (Throwable)o);
    }
}
