/*
 * Mapping step that holds one fixed list. It pairs each incoming List with it through
 * NailVtoApplierBase.pairSkuLists, passing the held list first.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListMergeFunction implements Function
{

    public final List list;

    public ListMergeFunction(List l)
    {
        list = l;
    }

    public static Function create(List l)
    {
        return new ListMergeFunction(l);
    }

    @Override
    public Object apply(Object x) throws Exception
    {
        //noinspection unchecked
        return NailVtoApplierBase.pairSkuLists(list, (List) x);
    }

}
