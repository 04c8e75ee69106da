/*
 * Mapping step that turns each Integer index into SkuHandler.skuAt for the held SkuLoadListener.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuIndexFunction implements Function
{

    public final ApplySessions.SkuLoadListener listener;

    public SkuIndexFunction(ApplySessions.SkuLoadListener l)
    {
        listener = l;
    }

    public static Function create(ApplySessions.SkuLoadListener l)
    {
        return new SkuIndexFunction(l);
    }

    @Override
    public Object apply(Object x) throws Exception
    {
        // Input that is not an Integer fails with ClassCastException.
        return SkuHandler.skuAt(listener, (Integer) x);
    }

}
