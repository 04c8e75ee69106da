/*
 * Shared stateless Function that casts each input to NetworkRequest.Response and returns
 * JewelryLookHandler.checkNotModified for it, so the response check can sit inside a reactive
 * chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkRequest;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class JewelryLookFunction3 implements Function {
    public static final JewelryLookFunction3 INSTANCE = new JewelryLookFunction3();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return JewelryLookHandler.checkNotModified((NetworkRequest.Response) obj);
    }
}
