/*
 * A shared Rx mapping step that casts each emission to ProductQueryResult and returns
 * VtoSettingUtils.validateProducts of it. Exceptions from validation propagate as stream errors.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultMapper implements Function {
    public final static ResultMapper instance = new ResultMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override public Object apply(Object result) throws Exception {
        return VtoSettingUtils.validateProducts((ProductQueries.ProductQueryResult) result);
    }
}
