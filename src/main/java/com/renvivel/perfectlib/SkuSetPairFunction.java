/*
 * Mapping step that combines one fixed SkuSet with each incoming android Pair through
 * SkuHandler.toSkuSet.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetPairFunction implements Function
{

    public final SkuSet skuSet;

    public SkuSetPairFunction(SkuSet skuSet)
    {
        this.skuSet = skuSet;
    }

    public static Function create(SkuSet skuSet)
    {
        return new SkuSetPairFunction(skuSet);
    }

    /**
     * The Pair's element types are not checked here, so a mismatch shows up only inside toSkuSet.
     */
    @Override
    public Object apply(Object x) throws Exception
    {
        //noinspection unchecked
        return SkuHandler.toSkuSet(skuSet, (Pair) x);
    }

}
