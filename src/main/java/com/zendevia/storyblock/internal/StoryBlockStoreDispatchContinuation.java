package com.zendevia.storyblock.internal;

/**
 * Holds the suspended state of sendAction, including the pending command, across suspensions.
 */
public final class StoryBlockStoreDispatchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StoryBlockCommand command;
    public int label;
    public Object result;
    public StoryBlockViewModel store;

    public final StoryBlockViewModel owner;

    public StoryBlockStoreDispatchContinuation(StoryBlockViewModel storyBlockViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = storyBlockViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resumed call; the saved command is passed again, as sendAction
        // takes a non-null command.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendAction(this.command, this);
    }
}
