/*
 * Rx mapper bound to one EarringsDetail; each emission is treated as an earring type String and
 * mapped, together with that detail, to the result of VtoDetail.EarringsDetail.loadPattern. A
 * non-String item fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoDetailLookupMapper implements Function {
    public final VtoDetail.EarringsDetail owner;

    public VtoDetailLookupMapper(VtoDetail.EarringsDetail owner) {
        this.owner = owner;
    }

    public static Function create(VtoDetail.EarringsDetail owner) {
        return new VtoDetailLookupMapper(owner);
    }

    @Override
    public final Object apply(Object earringType) throws Exception {
        return VtoDetail.EarringsDetail.loadPattern(owner, (String) earringType);
    }
}
