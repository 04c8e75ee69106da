/*
 * Mapping function that combines a fixed GUID list with each emitted VtoSetting through
 * PhotoMakeupInternal.collectProductGuid and returns the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingMapper5 implements Function {
    public final List guidList;

    public VtoSettingMapper5(List guidList) {
        this.guidList = guidList;
    }

    public static Function create(List guidList) {
        return new VtoSettingMapper5(guidList);
    }

    @Override
    public final Object apply(final Object it) throws Exception {
        // The same list instance is passed for every item.
        return PhotoMakeupInternal.collectProductGuid(VtoSettingMapper5.this.guidList, (VtoSetting) it);
    }
}
