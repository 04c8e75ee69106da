/*
 * A stateless RxJava Consumer, shared as one INSTANCE, that passes each received Throwable to
 * ProductMaskHelper.logCheckFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer
{
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    public static Consumer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg1) throws Exception
    {
        // A value that is not a Throwable throws ClassCastException inside accept.
        ProductMaskHelper.logCheckFailure((Throwable)arg1);
    }
}
