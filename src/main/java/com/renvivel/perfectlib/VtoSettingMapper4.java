/*
 * Stateless singleton mapping Function. It casts each element to VtoSetting and returns
 * MakeupCamInternal.pairSettingWithMapping for it, so the logic and any exception come from that
 * call.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class VtoSettingMapper4 implements Function {
    public static final VtoSettingMapper4 INSTANCE = new VtoSettingMapper4();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return MakeupCamInternal.pairSettingWithMapping((VtoSetting) obj);
    }
}
