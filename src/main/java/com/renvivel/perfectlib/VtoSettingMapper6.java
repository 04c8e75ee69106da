/*
 * RxJava Function that passes each emitted VtoSetting, with the settings list captured at
 * construction, to MakeupCamInternal.mapVtoSetting and emits the result. The list is shared, not
 * copied.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingMapper6 implements Function
{
    public final List settings;
    
    public VtoSettingMapper6(final List settings) {
        this.settings = settings;
    }
    
    public static Function create(final List list) {
        return new VtoSettingMapper6(list);
    }
    
    @Override
    public final Object apply(final Object o) throws Exception {
        return MakeupCamInternal.mapVtoSetting(this.settings, (VtoSetting)o);
    }
}
