/*
 * An Rx mapping step that pairs the captured VtoSetting with each emitted EffectResult through
 * MakeupCamInternal.updateSettingProduct and emits whatever that method returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SettingMapper implements Function {
    public final VtoSetting setting;

    public SettingMapper(VtoSetting setting) {
        this.setting = setting;
    }

    public static Function create(VtoSetting setting) {
        return new SettingMapper(setting);
    }

    @Override public Object apply(Object effect) throws Exception {
        return MakeupCamInternal.updateSettingProduct(setting, (EffectResults.EffectResult) effect);
    }
}
