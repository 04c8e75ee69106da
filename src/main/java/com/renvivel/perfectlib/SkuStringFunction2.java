/*
 * Function fixing one String at construction; apply casts its input to RequestTask.Response and
 * returns SkuHandler.parseSkuResponse called with the string first and the response second.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuStringFunction2 implements Function {
    public final String value;

    public SkuStringFunction2(String str) {
        this.value = str;
    }

    public static Function create(String str) {
        return new SkuStringFunction2(str);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Every response mapped by one instance is parsed with the same string.
        return SkuHandler.parseSkuResponse(this.value, (RequestTask.Response) obj);
    }
}
