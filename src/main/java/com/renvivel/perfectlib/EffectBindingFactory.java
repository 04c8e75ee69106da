/*
 * Binds a VtoSetting, the apply and live-setting controllers, and a width and height into a
 * RxStreams.SubscriberFactory. subscribe passes them with the supplied ApplierObservable to
 * MakeupCamInternal.mapSettingsToAction and returns that ActionHint. All captured values are
 * final, so one factory gives the same binding to every subscription.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

public final class EffectBindingFactory implements RxStreams.SubscriberFactory {
    public final ApplyEffectCtrl effectCtrl;
    public final int height;
    public final LiveSettingCtrl liveCtrl;
    public final VtoSetting setting;
    public final int width;

    public EffectBindingFactory(final VtoSetting vtoSetting, final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final int n, final int n2) {
        this.setting = vtoSetting;
        this.effectCtrl = applyEffectCtrl;
        this.liveCtrl = liveSettingCtrl;
        // The constructor's n and n2 are stored as width and then height, and create keeps that
        // order, so callers must pass width first.
        this.width = n;
        this.height = n2;
    }

    public static RxStreams.SubscriberFactory create(final VtoSetting vtoSetting, final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final int n, final int n2) {
        return new EffectBindingFactory(vtoSetting, applyEffectCtrl, liveSettingCtrl, n, n2);
    }

    @Override
    public final RxStreams.ActionHint subscribe(final RxStreams.ApplierObservable applierObservable) {
        return MakeupCamInternal.mapSettingsToAction(this.setting, this.effectCtrl, this.liveCtrl, this.width, this.height, applierObservable);
    }
}
