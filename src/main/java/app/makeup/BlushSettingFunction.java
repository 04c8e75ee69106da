/*
 * Shared, stateless Guava Function that maps each BlushPayload.Setting to a blush colour unit
 * through LiveSettingConverter; getBlush applies it with Lists.transform.
 */
package app.makeup;

import com.renvivel.perfectlib.makeupcam.camera.BlushPayload;
import com.renvivel.thirdparty.com.google.common.base.Function;


public final class BlushSettingFunction implements Function {
    public static final BlushSettingFunction INSTANCE = new BlushSettingFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Any input that is not a BlushPayload.Setting fails here with ClassCastException.
        return LiveSettingConverter.toBlushSetting((BlushPayload.Setting) input);
    }
}
