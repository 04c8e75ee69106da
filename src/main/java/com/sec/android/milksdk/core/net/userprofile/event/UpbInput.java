/*
 * Holds one request body of a type each subclass chooses, on top of EcbRequestBase, and exposes it
 * through getBody.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.sec.android.milksdk.core.net.EcbRequestBase;

public abstract class UpbInput<BodyType> extends EcbRequestBase {
    /**
     * Assigned once in the constructor; final fixes only the reference, not the body's own state.
     */
    protected final BodyType mBody;

    protected UpbInput(BodyType body) {
        mBody = body;
    }

    public BodyType getBody() {
        return mBody;
    }

    @Override
    public String toString() {
        // String concatenation prints "null" here when no body was given, otherwise mBody's own
        // toString.
        return "UpbInput{" +
                "mBody=" + mBody +
                '}';
    }
}
