/*
 * Adds each value passing through to a list owned by the caller and returns the value unchanged,
 * so the stream continues while the list accumulates.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Records each setting of a batch download (apply with ring positions) before the batch is collected.
 */
public final class VtoSettingGroupMapper implements Function {
    public final List downloadedVtoSettings;

    public VtoSettingGroupMapper(List downloadedVtoSettings) {
        this.downloadedVtoSettings = downloadedVtoSettings;
    }

    public static Function create(List downloadedVtoSettings) {
        return new VtoSettingGroupMapper(downloadedVtoSettings);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Every value is added, duplicates included, in the order apply is called.
        downloadedVtoSettings.add(o);
        return o;
    }
}
