/*
 * Defers TagHandler.queryTagsByGroup until call runs, passing the TagType and string key captured
 * at creation and returning the query's result.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class TagTypeCallable2 implements Callable {
    public final TagType tagType;
    public final String key;

    public TagTypeCallable2(TagType tagType, String key) {
        this.tagType = tagType;
        this.key = key;
    }

    public static Callable create(TagType tagType, String key) {
        return new TagTypeCallable2(tagType, key);
    }

    @Override
    public final Object call() throws Exception {
        return TagHandler.queryTagsByGroup(tagType, key);
    }
}
