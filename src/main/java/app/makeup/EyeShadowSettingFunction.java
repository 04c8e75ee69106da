/*
 * Shared, stateless Guava Function that turns each EyeShadowLinerPayload.Setting into a colour
 * unit through LiveSettingConverter.toEyeShadowSetting; the eye shadow and eye line builders use
 * it.
 */
package app.makeup;

import com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class EyeShadowSettingFunction implements Function {
    public static final EyeShadowSettingFunction INSTANCE = new EyeShadowSettingFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Other input types fail with ClassCastException.
        return LiveSettingConverter.toEyeShadowSetting((EyeShadowLinerPayload.Setting) input);
    }
}
