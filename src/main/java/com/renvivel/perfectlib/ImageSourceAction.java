/*
 * Action that calls CacheStrategyContentUpdater.updateCacheRows with the ImageSource captured at
 * creation. It returns no result, so a caller learns of a failure only through an exception thrown
 * from run().
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ImageSourceAction implements Action {

    public final Configuration.ImageSource imageSource;

    public static Action create(Configuration.ImageSource imageSource) {
        return new ImageSourceAction(imageSource);
    }

    public ImageSourceAction(Configuration.ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    @Override
    public final void run() throws Exception {
        CacheStrategyContentUpdater.updateCacheRows(this.imageSource);
    }
}
