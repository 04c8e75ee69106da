package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Captures owner, index and two lists; the incoming item is ignored.
 */
public final class IndexedListFunction implements Function {
    public final ContentLoader owner;
    public final int index;
    public final List first;
    public final List second;

    public IndexedListFunction(ContentLoader vtoEffectApplier, int i, List list, List list2) {
        this.owner = vtoEffectApplier;
        this.index = i;
        this.first = list;
        this.second = list2;
    }

    public static Function create(ContentLoader vtoEffectApplier, int i, List list, List list2) {
        return new IndexedListFunction(vtoEffectApplier, i, list, list2);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Only the captured values are used, so every emission produces the same call.
        return ContentLoader.applyMappedEffects(this.owner, this.index, this.first, this.second);
    }
}
