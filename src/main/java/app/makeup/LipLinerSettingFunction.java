/*
 * Shared, stateless Guava Function that maps each LipLinerPayload.Setting to a lip liner colour
 * unit through LiveSettingConverter; getLipLiner applies it lazily.
 */
package app.makeup;

import com.renvivel.perfectlib.makeupcam.camera.LipLinerPayload;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class LipLinerSettingFunction implements Function {
    public static final LipLinerSettingFunction INSTANCE = new LipLinerSettingFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Other input types fail with ClassCastException.
        return LiveSettingConverter.toLipLinerSetting((LipLinerPayload.Setting) input);
    }
}
