/*
 * Saves and wraps a captured MakeupItem through LookHandler.saveAndWrapLook whenever the stream
 * emits.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class MakeupLookFunction implements Function {
    public static Function create(MakeupItem makeupItem) {
        return new MakeupLookFunction(makeupItem);
    }

    public final MakeupItem makeupItem;

    public MakeupLookFunction(MakeupItem makeupItem) {
        this.makeupItem = makeupItem;
    }

    @Override
    public final Object apply(Object trackingId) throws Exception {
        // The emitted tracking ID is ignored, so the output depends only on makeupItem, and each
        // emission calls saveAndWrapLook again.
        return LookHandler.saveAndWrapLook(makeupItem);
    }
}
