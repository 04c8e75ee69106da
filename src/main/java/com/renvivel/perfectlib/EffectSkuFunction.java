/*
 * Mapping step that binds one PerfectEffect. Each incoming List is turned into the result of
 * SkuHandler.findEffectSkus for that effect and list.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectSkuFunction implements Function
{

    public final PerfectEffect effect;

    public EffectSkuFunction(PerfectEffect e)
    {
        effect = e;
    }

    public static Function create(PerfectEffect effect)
    {
        return new EffectSkuFunction(effect);
    }

    /**
     * The unchecked cast means a non-List input fails with ClassCastException.
     */
    @Override
    public Object apply(Object x) throws Exception
    {
        //noinspection unchecked
        return SkuHandler.findEffectSkus(effect, (List) x);
    }

}
