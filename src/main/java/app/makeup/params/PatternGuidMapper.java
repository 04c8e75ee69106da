/*
 * A single shared Function that casts each input to EarringsPayload.Pattern and returns its
 * pattern GUID through LookParamsBuilder.patternGuidOf; input of another type throws
 * ClassCastException.
 */
package app.makeup.params;

import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class PatternGuidMapper implements Function {
    public static final PatternGuidMapper INSTANCE = new PatternGuidMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object pattern) {
        return LookParamsBuilder.patternGuidOf((EarringsPayload.Pattern) pattern);
    }
}
