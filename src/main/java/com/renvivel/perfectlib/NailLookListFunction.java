/*
 * Single shared mapper that passes each emitted list of look GUIDs to
 * NailLookHandler.loadLooksByGuids and emits whatever that returns downstream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class NailLookListFunction implements Function {
    public static final NailLookListFunction instance = new NailLookListFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object lookGuids) throws Exception {
        return NailLookHandler.loadLooksByGuids((List) lookGuids);
    }
}
