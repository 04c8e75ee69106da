/*
 * Resumable state for AnnouncementEventMapper.emit with just a step label and the resumption
 * result; no slots are saved here.
 */
package com.zendevia.channelconn.internal.announcement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnnouncementEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AnnouncementEventMapper this$0;

    public AnnouncementEmitContinuation(AnnouncementEventMapper announcementEventMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = announcementEventMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value; its return, possibly COROUTINE_SUSPENDED, is handed to
        // the resumer as is.
        return this.this$0.emit(null, this);
    }
}
