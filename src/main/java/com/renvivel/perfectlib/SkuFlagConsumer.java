/*
 * Consumer that casts each emitted value to Boolean and passes it, with the name given at
 * construction, to SkuHandler.logProductMaskUpdate.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuFlagConsumer implements Consumer {
    public final String name;

    public SkuFlagConsumer(String name) {
        this.name = name;
    }

    public static Consumer create(String name) {
        return new SkuFlagConsumer(name);
    }

    @Override
    public void accept(Object value) throws Exception {
        SkuHandler.logProductMaskUpdate(this.name, (Boolean)value);
    }
}
