/*
 * Holds the saved builder, result and label of a suspended LogRequestSender.sendRequest call, and
 * resumes it by calling sendRequest again with itself.
 */
package com.zendevia.remotelogger.internal;

import com.zendevia.network.http.HttpRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for the suspending LogRequestSender.sendRequest.
public final class RequestBuilderContinuation extends ContinuationImpl {
    public int label;

    public RequestBuilderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label before calling back in lets sendRequest tell a resumption
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return LogRequestSender.sendRequest(null, null, null, null, this);
    }

    public HttpRequest.Builder requestBuilder;
    public Object result;
}
