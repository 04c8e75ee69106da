/*
 * Shared stateless reactive Function that casts each item to a List and returns
 * PhotoMakeupInternal.wrapConfigurations of it. Every stream can reuse the one instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListMapper implements Function {
    public static final ListMapper instance = new ListMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        return PhotoMakeupInternal.wrapConfigurations((List)object);
    }
}
