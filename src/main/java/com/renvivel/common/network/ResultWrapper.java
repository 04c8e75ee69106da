/*
 * Wraps a ProgressInfo as a ProgressEvent so it can travel through streams typed as key and double
 * pairs.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultWrapper implements Function<NetworkOperation.ProgressInfo, Pair2.KeyDoublePair> {
    @Override
    public final Pair2.KeyDoublePair apply(NetworkOperation.ProgressInfo taskConfig) throws Exception {
        return new NetworkOperation.ProgressEvent(taskConfig);
    }
}
