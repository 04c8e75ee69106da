package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.Configuration;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Starts downloadSku for each incoming string using the captured owner task and image source.
 */
public final class ImageSourceMapper implements Function {
    public final MakeupDownloadTasks.MakeupDownloadTask owner;
    public final Configuration.ImageSource source;

    public ImageSourceMapper(
            final MakeupDownloadTasks.MakeupDownloadTask owner,
            final Configuration.ImageSource source
    ) {
        this.owner = owner;
        this.source = source;
    }

    public static Function create(
            final MakeupDownloadTasks.MakeupDownloadTask owner,
            final Configuration.ImageSource source
    ) {
        return new ImageSourceMapper(owner, source);
    }

    @Override
    public Object apply(final Object arg) throws Exception {
        // The incoming value must be a String; any exception from downloadSku propagates out of
        // apply.
        return MakeupDownloadTasks.MakeupDownloadTask.downloadSku(owner, source, (String) arg);
    }
}
