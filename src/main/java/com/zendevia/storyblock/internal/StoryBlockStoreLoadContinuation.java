/*
 * Suspension frame for StoryBlockViewModel.loadFeed: besides the result and label it has a store
 * slot for a view model, and when resumed it calls loadFeed again with itself as the continuation.
 */
package com.zendevia.storyblock.internal;

public final class StoryBlockStoreLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StoryBlockViewModel store;
    public int label;
    public Object result;

    public final StoryBlockViewModel owner;

    public StoryBlockStoreLoadContinuation(StoryBlockViewModel storyBlockViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = storyBlockViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFeed(this);
    }
}
