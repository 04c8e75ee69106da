package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

/**
 * A stateless singleton that maps a texture pair to its guid.
 */
public final class HeaderGuidMapper implements qi.a_2 {

    public static final HeaderGuidMapper INSTANCE = new HeaderGuidMapper();

    public static qi.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return ComponentValidator.getTextureGuid((Pair) object);
    }

}
