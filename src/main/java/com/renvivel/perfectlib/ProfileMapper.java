/*
 * Shared stateless Guava Function that casts each input to DataModels.ActionResult and returns
 * ContentPreloader.getSkuGuid of it, one instance serving every transform.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ProfileMapper implements Function {
    public static final ProfileMapper instance = new ProfileMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return ContentPreloader.getSkuGuid((DataModels.ActionResult)object);
    }
}
