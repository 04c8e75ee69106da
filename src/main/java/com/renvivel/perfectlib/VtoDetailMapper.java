/*
 * Maps each SubItemInfo to the result of PaletteMajorDetail.createPalette, bound to the detail
 * captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoDetail.PaletteMajorDetail;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoDetailMapper implements Function {
    public final PaletteMajorDetail detail;

    public VtoDetailMapper(PaletteMajorDetail paletteMajorDetail) {
        this.detail = paletteMajorDetail;
    }

    public static Function create(PaletteMajorDetail paletteMajorDetail) {
        return new VtoDetailMapper(paletteMajorDetail);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The same detail is reused for every item, so one mapper builds all the palettes in a
        // stream against it; a non-SubItemInfo item throws ClassCastException.
        return PaletteMajorDetail.createPalette(this.detail, (SubItemInfo) obj);
    }
}
