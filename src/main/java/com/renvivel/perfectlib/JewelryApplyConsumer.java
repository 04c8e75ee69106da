package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryApplyConsumer implements Consumer {

    public final AbstractJewelryApplier handler;
    public final String sku;
    public final JewelryVtoApplier.DownloadAndApplyCallback callback;

    public JewelryApplyConsumer(AbstractJewelryApplier handler, String sku, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        this.handler = handler;
        this.sku = sku;
        this.callback = callback;
    }

    public static Consumer create(AbstractJewelryApplier handler, String sku, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        return new JewelryApplyConsumer(handler, sku, callback);
    }

    @Override
    public void accept(Object look) throws Exception {
        // The SKU and callback are captured at creation; the emitted value must be a
        // Optional, which goes to the success handler.
        AbstractJewelryApplier.onDownloadAndApplySuccess(this.handler, this.sku, this.callback, (com.renvivel.thirdparty.com.google.common.base.Optional) look);
    }
}
