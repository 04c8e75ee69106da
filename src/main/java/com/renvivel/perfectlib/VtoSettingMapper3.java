/*
 * Reactive mapping step that maps each emitted VtoSetting through
 * VtoApplierImpl.mapVtoSettingWithList, using the settings list captured at construction for every
 * call.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingMapper3 implements Function {
    public final List settings;

    public VtoSettingMapper3(List settings) {
        this.settings = settings;
    }

    public static Function create(List settings) {
        return new VtoSettingMapper3(settings);
    }

    @Override
    public Object apply(Object setting) throws Exception {
        return VtoApplierImpl.mapVtoSettingWithList(settings, (VtoSetting) setting);
    }
}
