/*
 * Reactive Function that passes each hand detection result, together with the PhotoHandAr captured
 * at construction, to PhotoHandAr.detectBraceletMetadata and emits its return value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class HandArTransform implements Function {
    public final PhotoHandAr ar;

    public HandArTransform(final PhotoHandAr ar) {
        this.ar = ar;
    }

    public static Function create(final PhotoHandAr ar) {
        return new HandArTransform(ar);
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        // Items must be HandDetection.Detector.Result instances.
        return PhotoHandAr.detectBraceletMetadata(ar, (HandDetection.Detector.Result)object);
    }
}
