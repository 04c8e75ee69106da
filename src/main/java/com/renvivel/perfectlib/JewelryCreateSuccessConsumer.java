package com.renvivel.perfectlib;

/**
 * Delivers the created jewelry applier to the callback's success method.
 */
public final class JewelryCreateSuccessConsumer implements RxFunctions.RxConsumer {

    public final JewelryVtoApplier.CreateCallback callback;

    public static RxFunctions.RxConsumer create(JewelryVtoApplier.CreateCallback callback) {
        return new JewelryCreateSuccessConsumer(callback);
    }

    public JewelryCreateSuccessConsumer(JewelryVtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // The element must be an AbstractJewelryApplier or the cast throws.
        this.callback.onSuccess((AbstractJewelryApplier) obj);
    }
}
