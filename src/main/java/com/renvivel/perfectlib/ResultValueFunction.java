/*
 * Shared stateless function that maps each ResultFunctions.ActiveCheckable to what its check
 * method returns; the object itself is not passed downstream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultValueFunction implements Function
{
    public static final ResultValueFunction INSTANCE = new ResultValueFunction();

    public static Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg0)
    {
        return ((ResultFunctions.ActiveCheckable) arg0).check();
    }
}
