/*
 * Stateless shared mapping function that wraps each emitted String in a new
 * DownloadModels.DownloadTasks.DownloadProgress.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class StringToRecordMapper implements Function {
    public static final StringToRecordMapper INSTANCE = new StringToRecordMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object it) {
        // A new object is created for every item.
        return new DownloadModels.DownloadTasks.DownloadProgress((String) it);
    }
}
