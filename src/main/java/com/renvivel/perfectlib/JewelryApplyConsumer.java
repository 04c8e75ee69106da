package com.renvivel.perfectlib;

public final class JewelryApplyConsumer implements RxFunctions.RxConsumer {

    public final AbstractJewelryApplier handler;
    public final String sku;
    public final JewelryVtoApplier.DownloadAndApplyCallback callback;

    public JewelryApplyConsumer(AbstractJewelryApplier handler, String sku, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        this.handler = handler;
        this.sku = sku;
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(AbstractJewelryApplier handler, String sku, JewelryVtoApplier.DownloadAndApplyCallback callback) {
        return new JewelryApplyConsumer(handler, sku, callback);
    }

    @Override
    public void accept(Object look) throws Exception {
        // The SKU and callback are captured at creation; the emitted value must be a
        // NetworkResults.ActiveCheckable, which goes to the success handler.
        AbstractJewelryApplier.onDownloadAndApplySuccess(this.handler, this.sku, this.callback, (NetworkResults.ActiveCheckable) look);
    }
}
