/*
 * Keeps the saved request, receiver and result of a suspended PixelQosReporter.send call, and
 * resumes it by calling send on the stored reporter with the stored request and itself.
 */
package com.zendevia.remotelogger.internal.qos;

import com.zendevia.network.http.HttpRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for the suspending PixelQosReporter.send.
public final class QosRequestContinuation extends ContinuationImpl {
    public int label;

    /**
     * Fixed at construction; every resumption calls send on this same reporter.
     */
    public final PixelQosReporter qosReporter;

    public QosRequestContinuation(PixelQosReporter $receiver, Continuation continuation) {
        super(continuation);
        this.qosReporter = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit on label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        // The request saved here is passed again; send takes a non-null request.
        return qosReporter.send(httpRequest, this);
    }

    public HttpRequest httpRequest;
    public Object result;
    public PixelQosReporter cachedQosReporter;
}
