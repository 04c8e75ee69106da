/*
 * Reactive mapping step that logs the end of a pattern-image download for one request. It then
 * wraps the incoming result, together with three lists captured at construction, into a
 * TaskConfig.ItemTaskConfig. The incoming value must be a ConcurrentHashMap, or apply throws
 * ClassCastException.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;


import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import app.prefs.Logger2;

public final class DownloadImagesMapper implements Function {
    public final int requestId;
    public final ArrayList idList;
    public final ArrayList imageList;
    public final ArrayList patternList;

    public DownloadImagesMapper(
            final int requestId,
            final ArrayList idList,
            final ArrayList imageList,
            final ArrayList patternList
    ) {
        this.requestId = requestId;
        this.idList = idList;
        this.imageList = imageList;
        this.patternList = patternList;
    }

    public static Function create(
            final int requestId,
            final ArrayList idList,
            final ArrayList imageList,
            final ArrayList patternList
    ) {
        return new DownloadImagesMapper(requestId, idList, imageList, patternList);
    }

    @Override
    public Object apply(final Object arg) {
        // The request id tags the debug line so that log output from concurrent requests can be
        // told apart.
        Logger2.debug("IdSystemDataHelper", "[#" + requestId + "] trigger #downloadPatternImages(); done");
        // The lists are passed by reference in id, image, pattern order, followed by the mapped
        // result.
        return new TaskConfig.ItemTaskConfig(
                idList,
                imageList,
                patternList,
                (ConcurrentHashMap) arg
        );
    }
}
