/*
 * Rx mapper bound to a MakeupCamInternal and a fixed index; each AppliedEffect passed in goes with
 * both to MakeupCamInternal.applyConfigAndRecord, and that call's return value becomes the mapped
 * item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class IndexedResultMapper implements Function {
    public final MakeupCamInternal owner;
    /**
     * The index is copied at creation, so every item mapped by one instance uses the same index.
     */
    public final int index;

    public IndexedResultMapper(MakeupCamInternal owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public static Function create(MakeupCamInternal owner, int index) {
        return new IndexedResultMapper(owner, index);
    }

    @Override
    public final Object apply(Object result) throws Exception {
        return MakeupCamInternal.applyConfigAndRecord(owner, index, (MakeupCamInternal.AppliedEffect) result);
    }
}
