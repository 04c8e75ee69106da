/*
 * Stateless shared Function that casts each emitted value to Checkables.ActiveCheckable and
 * returns its get(); any other input type throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultExtractFunction implements Function
{
    public static final ResultExtractFunction INSTANCE = new ResultExtractFunction();

    public static Function instance()
    {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg)
    {
        return ((Checkables.ActiveCheckable)arg).get();
    }
}
