/*
 * Maps each emitted List by calling MakeupCamInternal.mapEffectList with the camera, index and
 * EffectConfig bound at creation, passing the list last. The object that method returns becomes
 * the next item in the stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectListMapper2 implements Function {

    public final MakeupCamInternal cam;

    public final int index;

    public final EffectConfig effectConfig;

    public static Function create(MakeupCamInternal cam, int i, EffectConfig effectConfig) {
        return new EffectListMapper2(cam, i, effectConfig);
    }

    public EffectListMapper2(MakeupCamInternal cam, int i, EffectConfig effectConfig) {
        this.cam = cam;
        this.index = i;
        this.effectConfig = effectConfig;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return MakeupCamInternal.mapEffectList(this.cam, this.index, this.effectConfig, (List) obj);
    }
}
