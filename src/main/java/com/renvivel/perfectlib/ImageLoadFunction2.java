/*
 * RxJava function that binds a url, progress listener, image source, cancelable download task and
 * an ActiveCheckable at creation. For each ActiveCheckable it receives, it returns the result of
 * ApplyEffectUtility.updateOutdatedLook called with all of them.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.Configuration.ImageSource;
import com.renvivel.perfectlib.FunctionTypes.ActiveCheckable;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ImageLoadFunction2 implements Function {
    public final String url;
    public final ProgressListener2 network;
    public final ImageSource imageSource;
    public final DownloadTaskCancelable context;
    /**
     * Both the captured request and the per-call input are ActiveCheckable. The captured one goes
     * before the stream item in the argument list, so their positions must not be swapped.
     */
    public final ActiveCheckable request;

    public ImageLoadFunction2(String str, ProgressListener2 progressListener, ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable, ActiveCheckable future) {
        this.url = str;
        this.network = progressListener;
        this.imageSource = imageSource;
        this.context = downloadTaskCancelable;
        this.request = future;
    }

    public static Function create(String str, ProgressListener2 progressListener, ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable, ActiveCheckable future) {
        return new ImageLoadFunction2(str, progressListener, imageSource, downloadTaskCancelable, future);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The cast requires the upstream to emit an ActiveCheckable; any other item throws
        // ClassCastException before the utility runs.
        return ApplyEffectUtility.updateOutdatedLook(this.url, this.network, this.imageSource, this.context, this.request, (ActiveCheckable) obj);
    }
}
