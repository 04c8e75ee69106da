/*
 * Input base holding a final body reference of any type, set through the protected constructor;
 * the private no-argument constructor sets it to null. toString shows the runtime class name and
 * the body.
 */
package com.sec.android.milksdk.core.net.prizelogic.base;

import com.sec.android.milksdk.core.net.EcbRequestBase;

public class PrizeLogicInput<BodyType> extends EcbRequestBase {
    protected final BodyType mBody;

    protected PrizeLogicInput(BodyType body) {
        mBody = body;
    }

    private PrizeLogicInput() {
        this(null);
    }

    public BodyType getBody() {
        return mBody;
    }

    @Override
    public String toString() {
        return getClass().getName() + "{" +
               "mBody=" + mBody +
               '}';
    }
}
