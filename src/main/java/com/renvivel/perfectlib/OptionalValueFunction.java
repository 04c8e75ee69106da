/*
 * A stateless RxJava Function, shared through a single INSTANCE, that casts its argument to
 * ResultFunctions.Optional and returns what c() gives.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class OptionalValueFunction implements Function
{
    public static final OptionalValueFunction INSTANCE = new OptionalValueFunction();

    public static Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg1)
    {
        // Any argument that is not a ResultFunctions.Optional throws ClassCastException here.
        return ((ResultFunctions.Optional)arg1).c();
    }
}
