/*
 * Function bound to one PhotoHandAr.FrameProcessor; apply casts the input to
 * HandArResults.DetectionData.NailDetection and returns that processor's detectNailRects result.
 * Unlike the static delegates beside it, it calls an instance method on the stored owner.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PhotoHandArResultFunction implements Function {
    public final PhotoHandAr.FrameProcessor owner;

    public PhotoHandArResultFunction(PhotoHandAr.FrameProcessor frameProcessor) {
        this.owner = frameProcessor;
    }

    public static Function create(PhotoHandAr.FrameProcessor frameProcessor) {
        return new PhotoHandArResultFunction(frameProcessor);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return this.owner.detectNailRects((HandArResults.DetectionData.NailDetection) obj);
    }
}
