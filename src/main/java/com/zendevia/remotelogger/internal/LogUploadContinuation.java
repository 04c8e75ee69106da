package com.zendevia.remotelogger.internal;

import com.zendevia.network.http.HttpRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for the suspending LogUploader.upload.
public final class LogUploadContinuation extends ContinuationImpl {
    public int label;
    public final LogUploader uploader;

    public LogUploadContinuation(LogUploader $receiver, Continuation continuation) {
        super(continuation);
        this.uploader = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The high bit flags a resume so upload recognises this continuation as its own and strips
        // the flag before reading the state label.
        this.label |= Integer.MIN_VALUE;
        // The call goes to the receiver again; the null argument is ignored because saved state
        // lives in this object's fields.
        return uploader.upload(null, this);
    }

    public HttpRequest httpRequest;
    public LogUploader cachedUploader;
    public Object result;
}
