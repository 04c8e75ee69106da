/*
 * ActionChain.SubscriberFactory that, given an ActionChain.ApplierObservable, returns the
 * ActionChain.ActionHint built by MakeupCamInternal.applyDownloadTask for the captured
 * MakeupCamInternal and index.
 */
package com.renvivel.perfectlib;

public final class GaTransformer implements ActionChain.SubscriberFactory {
    public final int index;
    public final MakeupCamInternal owner;

    /**
     * Parameter order is owner then index, and create keeps the same order.
     */
    public GaTransformer(MakeupCamInternal makeupCamInternal, int i) {
        this.owner = makeupCamInternal;
        this.index = i;
    }

    public static ActionChain.SubscriberFactory create(MakeupCamInternal makeupCamInternal, int i) {
        return new GaTransformer(makeupCamInternal, i);
    }

    @Override // com.renvivel.perfectlib.ActionChain.SubscriberFactory
    public final ActionChain.ActionHint apply(ActionChain.ApplierObservable source) {
        return MakeupCamInternal.applyDownloadTask(owner, index, source);
    }
}
