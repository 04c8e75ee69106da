/*
 * Shared stateless reactive Function that casts each item to VtoSetting and emits
 * MakeupCamInternal.mapVtoSettingSku of it. One instance serves every stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SettingMapper2 implements Function {
    public static final SettingMapper2 instance = new SettingMapper2();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        return MakeupCamInternal.mapVtoSettingSku((VtoSetting)object);
    }
}
