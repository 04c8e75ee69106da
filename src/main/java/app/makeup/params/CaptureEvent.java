/*
 * Builds the parameter map for a capture event keyed by a look GUID, and offers a static helper
 * that reports hand parameters through any LookParamsBuilder.
 */
package app.makeup.params;

import app.beauty.BeautyFeature;
import com.torletro.clgpuimage.hand.CLHandARFilter;

import java.util.HashMap;

public final class CaptureEvent extends LookParamsBuilder {

    public CaptureEvent(final String lookGuid) {
        super("VELVATRA_Capture");
        (params = new HashMap<>()).put("look_guid", lookGuid);
        params.put("ver", "12");
    }

    public static void reportHandParams(CLHandARFilter.HandARParameters params, LookParamsBuilder builder) {
        builder.setFeature(BeautyFeature.Nails);
        fillNailParams(params, builder);
        // Resetting the feature to null keeps the builder from staying set to Nails for later
        // calls.
        builder.setFeature(null);
    }
}
