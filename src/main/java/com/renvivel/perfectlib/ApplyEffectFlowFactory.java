/*
 * Binds a live event reporter and a live setting controller into a SubscriberFactory, so each
 * ApplierObservable given to create goes with both to MakeupCamInternal.mapWithReporter, whose
 * ActionHint is returned unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

public final class ApplyEffectFlowFactory implements SubscriberFactory {
    public final MakeupCamInternal.LiveEventReporter flowSource;
    public final LiveSettingCtrl controller;

    public ApplyEffectFlowFactory(MakeupCamInternal.LiveEventReporter flowSource, LiveSettingCtrl controller) {
        this.flowSource = flowSource;
        this.controller = controller;
    }

    /**
     * Static factory typed as the interface, the same as calling the constructor.
     */
    public static SubscriberFactory create(MakeupCamInternal.LiveEventReporter flowSource, LiveSettingCtrl controller) {
        return new ApplyEffectFlowFactory(flowSource, controller);
    }

    @Override
    public ActionHint create(ApplierObservable observable) {
        return MakeupCamInternal.mapWithReporter(this.flowSource, this.controller, observable);
    }
}
