/*
 * Adapts an RxJava map step. Each emitted List goes, with the ApplyEffectCtrl captured at
 * construction, to MakeupCamInternal.buildBackgroundFromList, and the value that call returns
 * becomes the next item.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ApplyEffectListFunction implements Function {
    public final ApplyEffectCtrl effectCtrl;

    public ApplyEffectListFunction(final ApplyEffectCtrl applyEffectCtrl) {
        this.effectCtrl = applyEffectCtrl;
    }

    public static Function create(final ApplyEffectCtrl applyEffectCtrl) {
        return new ApplyEffectListFunction(applyEffectCtrl);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // The raw cast means a non-List item throws ClassCastException here, before
        // buildBackgroundFromList is reached.
        return MakeupCamInternal.buildBackgroundFromList(this.effectCtrl, (List) o);
    }
}
