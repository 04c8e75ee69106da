/*
 * Suspend block that writes a string key into a ConfigStore under the name environment_config_key.
 * create makes a fresh copy bound to the same store and key for each new continuation, and invoke
 * runs that copy with Unit.
 */
package com.zendevia.environmentsettings.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the environment config key in the config store
public final class StoreConfigKeyLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final String key;
    public final ConfigStore store;

    public StoreConfigKeyLambda(ConfigStore configStore, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = configStore;
        this.key = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped; only store and key are carried over.
        return new StoreConfigKeyLambda(this.store, this.key, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StoreConfigKeyLambda) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // When reached through invoke, obj is Unit and carries no data.
        kotlin.coroutines.intrinsics.IntrinsicsKt.f();
        kotlin.ResultKt.b(obj);
        this.store.storage.setValue("environment_config_key", this.key);
        return Unit.INSTANCE;
    }
}
