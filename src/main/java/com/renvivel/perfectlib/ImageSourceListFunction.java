/*
 * Mapping step that turns each emitted List into a download by calling
 * ApplyEffectUtility.downloadSkuSetByProtocol with the list and five values fixed at construction:
 * a name, an image source, a network priority, a cancelable download task and a progress listener.
 * Whatever that call returns becomes the mapped value, so one instance reuses the same settings
 * for every list it receives.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ImageSourceListFunction implements Function {
    public final String name;

    public final Configuration.ImageSource imageSource;
    /**
     * Holds a NetworkTaskManager.Priority, passed unchanged to the download call.
     */
    public final NetworkTaskManager.Priority networkOptions;

    public final DownloadTaskCancelable internalSource;
    public final ProgressListener2 client;

    public ImageSourceListFunction(String name, Configuration.ImageSource imageSource, NetworkTaskManager.Priority networkOptions, DownloadTaskCancelable internalSource, ProgressListener2 client) {
        this.name = name;
        this.imageSource = imageSource;
        this.networkOptions = networkOptions;
        this.internalSource = internalSource;
        this.client = client;
    }

    public static Function create(String name, Configuration.ImageSource imageSource, NetworkTaskManager.Priority networkOptions, DownloadTaskCancelable internalSource, ProgressListener2 client) {
        return new ImageSourceListFunction(name, imageSource, networkOptions, internalSource, client);
    }

    @Override
    public Object apply(Object value) throws Exception {
        // The upstream value must be a List; any other type throws ClassCastException before the
        // download call is made.
        return ApplyEffectUtility.downloadSkuSetByProtocol(this.name, this.imageSource, this.networkOptions, this.internalSource, this.client, (List)value);
    }
}
