package com.renvivel.perfectlib;

/**
 * Forwards a Boolean result to SkuHandler.notifyNeedUpdateByEffect with the captured callback; a
 * non-Boolean item throws ClassCastException.
 */
public final class SkuCheckUpdateConsumer implements RxFunctions.RxConsumer {
    public final SkuHandler.CheckNeedToUpdateCallback callback;

    public SkuCheckUpdateConsumer(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        this.callback = checkNeedToUpdateCallback;
    }

    public static RxFunctions.RxConsumer create(SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new SkuCheckUpdateConsumer(checkNeedToUpdateCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        SkuHandler.notifyNeedUpdateByEffect(this.callback, (Boolean) obj);
    }
}
