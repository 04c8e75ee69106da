/*
 * Rx consumer bound to one download progress item; the received value is ignored and only the
 * captured item is passed to SkuHandler.logDownloadFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuItemConsumer implements Consumer {
    public final DownloadModels.DownloadItem.DownloadProgress item;

    public SkuItemConsumer(DownloadModels.DownloadItem.DownloadProgress item) {
        this.item = item;
    }

    public static Consumer create(DownloadModels.DownloadItem.DownloadProgress item) {
        return new SkuItemConsumer(item);
    }

    @Override
    public final void accept(Object p) throws Exception {
        // The argument is unused, so no cast happens and any item type is accepted.
        SkuHandler.logDownloadFailed(item);
    }
}
