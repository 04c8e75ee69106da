package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Turns a progress pair into a file result; the input must be a ProgressSnapshot or the cast
 * throws.
 */
public final class ResultMapper implements Function<Pair2.KeyDoublePair, NetworkOperation.FileResult> {
    @Override
    public final NetworkOperation.FileResult apply(Pair2.KeyDoublePair keyDoublePair) throws Exception {
        return new NetworkOperation.FileResult(NetworkOperation.ProgressSnapshot.getConfig(
                (NetworkOperation.ProgressSnapshot) keyDoublePair));
    }
}
