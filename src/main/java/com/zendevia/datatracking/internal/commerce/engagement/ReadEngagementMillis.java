/*
 * Suspend lambda that reads the last engagement time in milliseconds from the repository's
 * key-value storage and returns it boxed as a Long. Its body has no suspension point, so one call
 * to invokeSuspend produces the result.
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

public final class ReadEngagementMillis extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Long>, Object> {
    public final KeyValueLastEngagementEventRepository repository;

    public ReadEngagementMillis(KeyValueLastEngagementEventRepository keyValueLastEngagementEventRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = keyValueLastEngagementEventRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create and invoke each build a new instance bound to the same repository, so this lambda
        // object can be started more than once without shared per-run state.
        return new ReadEngagementMillis(this.repository, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Long> continuation) {
        return new ReadEngagementMillis(this.repository, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the frame is started or resumed with a failure result, before any storage
        // read.
        ResultKt.throwOnFailure(obj);
        // The key matches the one WriteEngagementMillis writes; if nothing was stored, the 0L
        // default is returned, so callers see 0 for "no engagement yet".
        return Boxing.boxLong(this.repository.keyValueStorage.getLong("last_engagement_event_millis", 0L));
    }
}
