package com.renvivel.perfectlib;

/**
 * Shared consumer that logs a check failure for each error it receives.
 */
public final class ThrowableConsumer implements RxFunctions.RxConsumer
{
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    public static RxFunctions.RxConsumer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void accept(Object arg1) throws Exception
    {
        // The argument must be a Throwable; any other type fails with ClassCastException.
        ProductMaskHelper.logCheckFailure((Throwable)arg1);
    }
}
