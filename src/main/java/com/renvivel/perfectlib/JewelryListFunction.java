/*
 * Stateless singleton Rx mapping step. It turns each emitted List into whatever
 * JewelryLookHandler.fetchLooksByGuids returns, and exceptions from that call become stream
 * errors.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class JewelryListFunction implements Function {
    public static final JewelryListFunction INSTANCE = new JewelryListFunction();

    public JewelryListFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return JewelryLookHandler.fetchLooksByGuids((List) obj);
    }
}
