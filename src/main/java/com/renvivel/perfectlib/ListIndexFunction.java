/*
 * Reactive Function that takes an emitted List and hands it to
 * PhotoMakeupInternal.applySettingsForFace, together with the owner, face index and EffectConfig
 * captured at creation, returning that method's result unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListIndexFunction implements Function
{
    public final PhotoMakeupInternal owner;
    public final int index;
    public final EffectConfig config;
    public ListIndexFunction(PhotoMakeupInternal owner, int index, EffectConfig config)
    {
        this.owner = owner;
        this.index = index;
        this.config = config;
    }

    public static Function create(PhotoMakeupInternal owner, int index, EffectConfig config)
    {
        return new ListIndexFunction(owner, index, config);
    }

    @Override
    public final Object apply(Object arg) throws Exception
    {
        // The input is cast to List, so any other emitted type throws ClassCastException.
        return PhotoMakeupInternal.applySettingsForFace(owner, index, config, (List)arg);
    }
}
