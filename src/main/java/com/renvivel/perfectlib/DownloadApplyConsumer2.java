/*
 * Notifies MakeupCamInternal that a look was applied, using the product GUID and callback captured
 * when this consumer was built.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class DownloadApplyConsumer2 implements Consumer {
    public static Consumer create(String productGuid, VtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadApplyConsumer2(productGuid, callback);
    }

    public final String productGuid;
    public final VtoApplier.DownloadAndApplyCallback callback;

    public DownloadApplyConsumer2(String productGuid, VtoApplier.DownloadAndApplyCallback callback) {
        this.productGuid = productGuid;
        this.callback = callback;
    }

    @Override
    public final void accept(Object applyResult) throws Exception {
        // The emitted apply result is ignored, so every item emitted triggers the same
        // notification with the same GUID and callback.
        MakeupCamInternal.onLookApplied(productGuid, callback);
    }
}
