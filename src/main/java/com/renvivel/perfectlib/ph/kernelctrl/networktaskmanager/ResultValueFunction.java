/*
 * Stateless RxJava Function that maps an app.sku.Sku to the value of its getSkuGuid, with one
 * shared INSTANCE serving all callers.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import app.sku.Sku;

public final class ResultValueFunction implements Function {

    public static final ResultValueFunction INSTANCE = new ResultValueFunction();

    public ResultValueFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object arg) {
        return ((Sku) arg).getSkuGuid();
    }
}
