/*
 * Maps each RequestTask.Response to the result of SkuHandler.handleSkuResponse, using two strings
 * captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuPairFunction2 implements Function {
    public final String secondary;
    public final String primary;

    public SkuPairFunction2(String str, String str2) {
        // The first constructor argument becomes primary and the second becomes secondary, even
        // though the fields are declared in the opposite order.
        this.primary = str;
        this.secondary = str2;
    }

    public static Function create(String str, String str2) {
        return new SkuPairFunction2(str, str2);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.handleSkuResponse(this.primary, this.secondary, (RequestTask.Response) obj);
    }
}
