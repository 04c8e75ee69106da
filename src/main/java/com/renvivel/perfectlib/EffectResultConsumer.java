/*
 * Stateless RxJava Consumer that records usage for each EffectEvent it receives by delegating to
 * MakeupCamInternal.recordIdUsage. get() returns the one shared INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class EffectResultConsumer implements Consumer {
    public static Consumer get() {
        return INSTANCE;
    }

    public static final EffectResultConsumer INSTANCE = new EffectResultConsumer();

    @Override
    public final void accept(Object observable) throws Exception {
        MakeupCamInternal.recordIdUsage((MakeupCamInternal.AppliedEffect.EffectEvent) observable);
    }
}
