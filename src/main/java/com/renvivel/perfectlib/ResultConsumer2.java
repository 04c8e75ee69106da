/*
 * An RxJava Consumer that forwards each emitted key/double pair to
 * ApplyEffectUtility.reportProgress, together with the progress listener captured at creation.
 * Items of any other type fail the cast with a ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.Pair2;
import com.renvivel.common.network.ProgressListener2;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ResultConsumer2 implements Consumer {
    public final void accept(Object object) throws Exception {
        ApplyEffectUtility.reportProgress(client, (Pair2.KeyDoublePair)object);
    }

    public static Consumer create(ProgressListener2 progressListener2) {
        return new ResultConsumer2(progressListener2);
    }

    public ResultConsumer2(ProgressListener2 progressListener2) {
        client = progressListener2;
    }

    public final ProgressListener2 client;
}
