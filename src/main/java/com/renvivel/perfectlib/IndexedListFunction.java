/*
 * Function whose input value is ignored: each apply calls
 * ContentLoader.applyMappedVtoSettingsWithPositions with the owner, serial number, settings and
 * positions captured at create time. The upstream emission only triggers the call, so the same
 * captured lists are applied each time it fires.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import java.util.List;

/**
 * Applies the downloaded settings with ring positions on the apply scheduler.
 */
public final class IndexedListFunction implements Function {
    public final ContentLoader owner;
    /**
     * This is a copy of the int taken at construction, so later changes made elsewhere do not
     * reach this instance.
     */
    public final int expectedSN;
    public final List downloadedVtoSettings;
    public final List ringPositions;

    public IndexedListFunction(ContentLoader owner, int expectedSN, List downloadedVtoSettings, List ringPositions) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.downloadedVtoSettings = downloadedVtoSettings;
        this.ringPositions = ringPositions;
    }

    public static Function create(ContentLoader owner, int expectedSN, List downloadedVtoSettings, List ringPositions) {
        return new IndexedListFunction(owner, expectedSN, downloadedVtoSettings, ringPositions);
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // The parameter o is never read, so the type of the triggering item does not matter.
        return ContentLoader.applyMappedVtoSettingsWithPositions(owner, expectedSN, downloadedVtoSettings, ringPositions);
    }
}
