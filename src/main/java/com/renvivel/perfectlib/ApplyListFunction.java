/*
 * Reactive mapping step that ignores its input and applies a settings list captured at
 * construction, by calling ContentLoader.applyMappedVtoSettings with the owner and an expected
 * serial number.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Applies the downloaded settings on the apply scheduler.
 */
public final class ApplyListFunction implements Function {
    public final ContentLoader owner;
    public final int expectedSN;
    public final List downloadedVtoSettings;

    public ApplyListFunction(ContentLoader owner, int expectedSN, List downloadedVtoSettings) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.downloadedVtoSettings = downloadedVtoSettings;
    }

    public static Function create(ContentLoader owner, int expectedSN, List downloadedVtoSettings) {
        return new ApplyListFunction(owner, expectedSN, downloadedVtoSettings);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The upstream value o is never passed on, so the result depends only on the three
        // captured fields, whatever arrives.
        return ContentLoader.applyMappedVtoSettings(owner, expectedSN, downloadedVtoSettings);
    }
}
