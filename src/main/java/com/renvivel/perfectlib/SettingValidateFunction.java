/*
 * Reactive Function that takes an emitted VtoSetting and returns
 * BaseNecklaceApplier.fetchSettingDetails(settings, setting), using the settings list captured at
 * creation; it holds no other state.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SettingValidateFunction implements Function
{
    public final List settings;
    public SettingValidateFunction(List settings)
    {
        this.settings = settings;
    }

    public static Function create(List settings)
    {
        return new SettingValidateFunction(settings);
    }

    @Override
    public final Object apply(Object arg) throws Exception
    {
        return BaseNecklaceApplier.fetchSettingDetails(settings, (VtoSetting)arg);
    }
}
