/*
 * Shared stateless reactive Function that casts each item to TagTables.TagEntry and emits
 * TagHandler.buildTagGroup of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class TagMapper2 implements Function {
    public static final TagMapper2 instance = new TagMapper2();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        return TagHandler.buildTagGroup((TagTables.TagEntry)object);
    }
}
