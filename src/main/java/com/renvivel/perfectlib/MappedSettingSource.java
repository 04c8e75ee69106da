/*
 * An Rx Function that sends each incoming VtoSetting through NailVtoApplierBase.mapSetting, along
 * with the unmapped list it was built with.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Maps one setting through the product mapping table (mapping mode).
 */
public final class MappedSettingSource implements Function {
    public final List unmappedSettings;

    public MappedSettingSource(List unmappedSettings) {
        this.unmappedSettings = unmappedSettings;
    }

    public static Function create(List unmappedSettings) {
        return new MappedSettingSource(unmappedSettings);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Every call passes the same list object, so one instance gathers the results of a whole
        // stream.
        return NailVtoApplierBase.mapSetting(unmappedSettings, (VtoSetting) o);
    }
}
