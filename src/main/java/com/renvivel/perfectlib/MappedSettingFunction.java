/*
 * An Rx Function bound to one VtoSetting and one unmapped list. Each MappingRow it receives goes
 * to NailVtoApplierBase.toMappedSetting together with both of them.
 */
package com.renvivel.perfectlib;

import app.mapping.MappingRow;
import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Turns the mapping row of one setting into the mapped setting; a setting without a row is collected.
 */
public final class MappedSettingFunction implements Function {
    public final VtoSetting setting;
    /**
     * Held by reference, so every call passes this same list object, and anything added to it
     * during one call is still there on the next.
     */
    public final List unmappedSettings;

    public MappedSettingFunction(VtoSetting setting, List unmappedSettings) {
        this.setting = setting;
        this.unmappedSettings = unmappedSettings;
    }

    public static Function create(VtoSetting setting, List unmappedSettings) {
        return new MappedSettingFunction(setting, unmappedSettings);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The input is cast to MappingRow without a check.
        return NailVtoApplierBase.toMappedSetting(setting, unmappedSettings, (MappingRow) o);
    }
}
