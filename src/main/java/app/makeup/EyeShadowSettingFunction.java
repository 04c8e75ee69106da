package app.makeup;

import com.renvivel.perfectlib.makeupcam.camera.EyeShadowLinerPayload;

import func.Function3;

/**
 * Stateless adapter for ListChunker.transform; input must be an EyeShadowLinerPayload.Setting or
 * the cast throws.
 */
public final class EyeShadowSettingFunction implements Function3 {
    public static final EyeShadowSettingFunction INSTANCE = new EyeShadowSettingFunction();

    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return LiveSettingConverter.toEyeShadowSetting((EyeShadowLinerPayload.Setting) input);
    }
}
