/*
 * Suspend lambda that writes a captured millisecond timestamp into the repository's key-value
 * storage under last_engagement_event_millis, the same key ReadEngagementMillis reads. Its body
 * has no suspension point and completes with Unit in one call to invokeSuspend.
 */
package com.zendevia.datatracking.internal.commerce.engagement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WriteEngagementMillis extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Fixed at construction; create and invoke copy it into each new instance, so every run writes
     * the same value.
     */
    public final long millis;
    public final KeyValueLastEngagementEventRepository repository;

    public WriteEngagementMillis(KeyValueLastEngagementEventRepository keyValueLastEngagementEventRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.repository = keyValueLastEngagementEventRepository;
        this.millis = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteEngagementMillis(this.repository, this.millis, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body directly on a fresh copy bound to the same repository and timestamp.
        return new WriteEngagementMillis(this.repository, this.millis, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure result is rethrown here, so nothing is written in that case.
        ResultKt.throwOnFailure(obj);
        // The long is boxed because setValue takes an object value.
        this.repository.keyValueStorage.setValue("last_engagement_event_millis", Boxing.boxLong(this.millis));
        return Unit.INSTANCE;
    }
}
