/*
 * Function fixing one VtoDetail.PaletteMajorDetail; apply casts each input to SubItemInfo and
 * returns the static VtoDetail.PaletteMajorDetail.createPattern called with the stored detail and
 * that item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoDetailBindFunction implements Function {
    public final VtoDetail.PaletteMajorDetail detail;

    public VtoDetailBindFunction(VtoDetail.PaletteMajorDetail paletteMajorDetail) {
        this.detail = paletteMajorDetail;
    }

    public static Function create(VtoDetail.PaletteMajorDetail paletteMajorDetail) {
        return new VtoDetailBindFunction(paletteMajorDetail);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // All items mapped by one instance are combined with the same detail.
        return VtoDetail.PaletteMajorDetail.createPattern(this.detail, (SubItemInfo) obj);
    }
}
