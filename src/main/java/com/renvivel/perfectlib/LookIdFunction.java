package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Captures an applier, an index and a guid, then applies each emitted look with them through
 * NailVtoApplierBase.applyLookWithGuid.
 */
public final class LookIdFunction implements Function {
    public final NailVtoApplierBase applier;
    public final int index;
    public final String guid;

    public LookIdFunction(NailVtoApplierBase nailVtoApplierBase, int i, String str) {
        this.applier = nailVtoApplierBase;
        this.index = i;
        this.guid = str;
    }

    public static Function create(NailVtoApplierBase nailVtoApplierBase, int i, String str) {
        return new LookIdFunction(nailVtoApplierBase, i, str);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return NailVtoApplierBase.applyLookWithGuid(this.applier, this.index, this.guid, (YMKPrimitiveData.Look) obj);
    }
}
