/*
 * A shared, stateless map step that reads skuSetGuid from each VtoSetting and emits
 * ContentLoader.isValidGuid for it. The rest of the setting is dropped from the stream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SettingResourceFunction implements Function {
    public static final SettingResourceFunction INSTANCE;

    static {
        INSTANCE = new SettingResourceFunction();
    }

    public SettingResourceFunction() {
    }

    public static Function getInstance() {
        return SettingResourceFunction.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return ContentLoader.isValidGuid(((VtoSetting) o).skuSetGuid);
    }
}
