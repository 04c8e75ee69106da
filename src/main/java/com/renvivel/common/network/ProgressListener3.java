package com.renvivel.common.network;

import events.ProgressEmitter;

public final class ProgressListener3 implements ProgressListener2 {
    public NetworkOperation builder;
    public ProgressEmitter emitter;

    public ProgressListener3(ProgressEmitter emitter, NetworkOperation builder) {
        this.emitter = emitter;
        this.builder = builder;
    }

    @Override
    public void onProgress(double progress) {
        // only progress below completion is emitted
        if (progress < 1.0) {
            emitter.emit(new NetworkOperation.TaskConfig(builder.getKey(), progress, builder.getFile()));
        }
    }
}
