/*
 * Adds a free-form tag to BaseRequestEvent; nothing here reads the tag, it only travels with the
 * request to its response.
 */
package com.sec.android.milksdk.core.net;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/**
 * A request of a bus component: inputs (the objects a visitor visits) and the bus requests that
 * carry them. Its id is its transaction id; a response carries it back as its request id.
 */
public abstract class EcbRequestBase<InputType> extends BaseRequestEvent {

    /** What the sender attached to the request (e.g. the handler of its response). */
    protected Object mTag;

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * Gives the same value as getTransactionId, under the name that responses use for their
     * request id.
     */
    public long getId() {
        return getTransactionId();
    }
}
