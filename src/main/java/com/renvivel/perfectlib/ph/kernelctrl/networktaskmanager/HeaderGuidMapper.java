/*
 * A single stateless instance maps a Pair whose first element is a Texture to that texture's guid,
 * through ComponentValidator.getTextureGuid.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.thirdparty.com.google.common.base.Function;

import android.util.Pair;

public final class HeaderGuidMapper implements Function {

    public static final HeaderGuidMapper INSTANCE = new HeaderGuidMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return ComponentValidator.getTextureGuid((Pair) object);
    }

}
