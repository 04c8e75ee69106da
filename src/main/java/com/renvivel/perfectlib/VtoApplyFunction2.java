/*
 * RxJava Function that applies captured settings to each emitted Sku. The VtoSetting,
 * ApplyEffectCtrl, LiveSettingCtrl and two ints fixed at construction are passed, together with
 * the Sku, to MakeupCamInternal.applySettingToSku, whose result becomes the emitted value.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import app.sku.Sku;

public final class VtoApplyFunction2 implements Function
{
    public final VtoSetting setting;
    public final ApplyEffectCtrl applyEffectCtrl;
    public final LiveSettingCtrl liveSettingCtrl;
    /**
     * The two ints are passed positionally, first then second, so swapping them at creation
     * changes what applySettingToSku receives.
     */
    public final int firstValue;
    public final int secondValue;
    
    public VtoApplyFunction2(final VtoSetting setting, final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final int firstValue, final int secondValue) {
        this.setting = setting;
        this.applyEffectCtrl = applyEffectCtrl;
        this.liveSettingCtrl = liveSettingCtrl;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
    
    public static Function create(final VtoSetting vtoSetting, final ApplyEffectCtrl applyEffectCtrl, final LiveSettingCtrl liveSettingCtrl, final int n, final int n2) {
        return new VtoApplyFunction2(vtoSetting, applyEffectCtrl, liveSettingCtrl, n, n2);
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        // Every Sku in the stream is processed with the same captured controllers and values.
        return MakeupCamInternal.applySettingToSku(this.setting, this.applyEffectCtrl, this.liveSettingCtrl, this.firstValue, this.secondValue, (Sku)o);
    }
}
