package app.makeup;

import com.renvivel.perfectlib.makeupcam.camera.LipLinerPayload;

import func.Function3;

/**
 * Stateless adapter for ListChunker.transform; input must be a LipLinerPayload.Setting or the cast
 * throws.
 */
public final class LipLinerSettingFunction implements Function3 {
    public static final LipLinerSettingFunction INSTANCE = new LipLinerSettingFunction();

    public static Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return LiveSettingConverter.toLipLinerSetting((LipLinerPayload.Setting) input);
    }
}
