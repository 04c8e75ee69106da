/*
 * Resume frame for CommerceTrackingConfigProvider.getCommerceTrackingConfig. Besides the label and
 * last result, it keeps a saved object and a Mutex across suspension points, and invokeSuspend
 * re-enters the provider's method with itself as the continuation.
 */
package com.zendevia.datatracking.internal.commerce;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommerceContinuation extends ContinuationImpl {
    public Object savedObject;
    public kotlinx.coroutines.sync.Mutex lock;
    public int label;
    public Object result;
    public final CommerceTrackingConfigProvider provider;

    public CommerceContinuation(CommerceTrackingConfigProvider commerceTrackingConfigProvider, Continuation continuation) {
        super(continuation);
        this.provider = commerceTrackingConfigProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the sign bit set, getCommerceTrackingConfig reuses this frame and its saved fields
        // instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getCommerceTrackingConfig(this);
    }
}
