/*
 * RxJava Function that returns PhotoMakeupInternal.applySettingsBatch for the photo-makeup
 * instance, int, list and EffectConfig captured at construction; the incoming item is not passed
 * on, so it only triggers the call.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectConfigFunction2 implements Function {

    public final PhotoMakeupInternal photoMakeup;

    public final int value;

    public final List list;

    public final EffectConfig effectConfig;

    public EffectConfigFunction2(PhotoMakeupInternal photoMakeup, int value, List list, EffectConfig effectConfig) {
        this.photoMakeup = photoMakeup;
        this.value = value;
        this.list = list;
        this.effectConfig = effectConfig;
    }

    public static Function create(PhotoMakeupInternal photoMakeupInternal, int i, List list, EffectConfig effectConfig) {
        return new EffectConfigFunction2(photoMakeupInternal, i, list, effectConfig);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Whatever applySettingsBatch returns becomes the result of apply, and any exception it
        // throws propagates out of apply unchanged.
        return PhotoMakeupInternal.applySettingsBatch(this.photoMakeup, this.value, this.list, this.effectConfig);
    }
}
