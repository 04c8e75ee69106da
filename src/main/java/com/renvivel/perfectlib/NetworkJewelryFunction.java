/*
 * Single stateless mapper that casts each emitted value to RequestTask.Response and returns
 * JewelryLookHandler.parseLookResponse of it as the downstream value.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NetworkJewelryFunction implements Function {
    public static final NetworkJewelryFunction instance = new NetworkJewelryFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object res) throws Exception {
        return JewelryLookHandler.parseLookResponse((RequestTask.Response) res);
    }
}
