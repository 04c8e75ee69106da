/*
 * Mapper with a side effect: each VtoSetting is appended to the shared list and replaced
 * downstream by its skuSetGuid.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SettingCollector implements Function
{
    public final List settings;

    public SettingCollector(List settings)
    {
        this.settings = settings;
    }

    public static Function create(List settings)
    {
        return new SettingCollector(settings);
    }

    @Override
    public Object apply(Object obj)
    {
        // The append happens once per emission, with no duplicate check, so the same setting
        // emitted twice appears twice in the list.
        this.settings.add((VtoSetting) obj);
        return ((VtoSetting) obj).skuSetGuid;
    }
}
