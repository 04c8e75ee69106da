/*
 * Consumer that keeps a tag string and passes it, together with each emitted Boolean, to
 * SkuHandler.onResult; only the Boolean varies between calls.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuBooleanConsumer implements Consumer {
    public final String tag;

    public SkuBooleanConsumer(String str) {
        this.tag = str;
    }

    public static Consumer create(String str) {
        return new SkuBooleanConsumer(str);
    }

    @Override
    public void accept(Object ok) throws Exception {
        SkuHandler.onResult(this.tag, (Boolean) ok);
    }
}
