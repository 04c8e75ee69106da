/*
 * Passes download progress to a reactive processor. Each update becomes a ProgressInfo carrying
 * the operation's key and file, and a value of 1.0 or more is dropped.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.processors.FlowableProcessor;

public final class ProgressListener3 implements ProgressListener2 {
    public NetworkOperation builder;
    public FlowableProcessor emitter;

    public ProgressListener3(FlowableProcessor emitter, NetworkOperation builder) {
        this.emitter = emitter;
        this.builder = builder;
    }

    @Override
    public void onProgress(double progress) {
        // only progress below completion is emitted
        if (progress < 1.0) {
            // The operation's key and file are read again on each call, so every emitted event
            // names the operation as it stands at that moment.
            emitter.onNext(new NetworkOperation.ProgressInfo(builder.getKey(), progress, builder.getFile()));
        }
    }
}
