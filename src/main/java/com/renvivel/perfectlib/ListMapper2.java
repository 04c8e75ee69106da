/*
 * Shared stateless Function that replaces each List in a stream with the value
 * SettingGates.ListHelper.fromList returns, passing the list to it unchanged.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListMapper2 implements Function {
    public static final ListMapper2 INSTANCE = new ListMapper2();

    public ListMapper2() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return SettingGates.ListHelper.fromList((List) obj);
    }
}
