package com.renvivel.perfectlib;

/**
 * Error consumer that passes a Throwable and the captured callback to
 * EarringsDetail.onWearingStylesError.
 */
public final class VtoDetailErrorConsumer implements RxFunctions.RxConsumer {

    public final VtoObject.Callback a;

    public VtoDetailErrorConsumer(VtoObject.Callback callback) {
        this.a = callback;
    }

    public static RxFunctions.RxConsumer create(VtoObject.Callback callback) {
        return new VtoDetailErrorConsumer(callback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        VtoDetail.EarringsDetail.onWearingStylesError(this.a, (Throwable) obj);
    }
}
