/*
 * Turns a progress pair into an operation Result by casting it to ProgressEvent and reading its
 * ProgressInfo; a pair of any other type fails that cast.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultMapper implements Function<Pair2.KeyDoublePair, NetworkOperation.Result> {
    @Override
    public final NetworkOperation.Result apply(Pair2.KeyDoublePair keyDoublePair) throws Exception {
        return new NetworkOperation.Result(NetworkOperation.ProgressEvent.getInfo(
                (NetworkOperation.ProgressEvent) keyDoublePair));
    }
}
