package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Defers applyAndRender for a fixed index and item list; the value passed to apply is ignored.
 */
public final class ApplyListFunction implements Function {
    public final ContentLoader source;

    public final int index;
    public final List items;

    public ApplyListFunction(ContentLoader source, int index, List items) {
        this.source = source;
        this.index = index;
        this.items = items;
    }

    public static Function create(ContentLoader source, int index, List items) {
        return new ApplyListFunction(source, index, items);
    }

    @Override
    public Object apply(Object value) throws Exception {
        // The same captured list is passed on every call, so changes made to it between calls are
        // seen.
        return ContentLoader.applyAndRender(this.source, this.index, this.items);
    }
}
