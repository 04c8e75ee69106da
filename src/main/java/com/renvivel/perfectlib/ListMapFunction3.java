/*
 * Adapts SkuHandler.selectFromMap to an RxJava Function: the List captured at construction and
 * each Map that apply receives are passed to it together.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public final class ListMapFunction3 implements Function
{
    public final List list;

    public ListMapFunction3(List list)
    {
        this.list = list;
    }

    public static Function create(List list)
    {
        return new ListMapFunction3(list);
    }

    @Override
    public Object apply(Object arg1) throws Exception
    {
        // A non-Map argument throws ClassCastException before selectFromMap is called.
        return SkuHandler.selectFromMap(list, (Map)arg1);
    }
}
