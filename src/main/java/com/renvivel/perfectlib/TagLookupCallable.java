/*
 * Callable that defers TagHandler.getTagGuids for a TagType and String captured at construction,
 * so the lookup runs on whichever thread calls call() and its exceptions surface there.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class TagLookupCallable implements Callable {

    public final TagType tagType;

    public final String value;

    public TagLookupCallable(TagType tagType, String value) {
        this.tagType = tagType;
        this.value = value;
    }

    public static Callable create(TagType tagType, String str) {
        return new TagLookupCallable(tagType, str);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return TagHandler.getTagGuids(this.tagType, this.value);
    }
}
