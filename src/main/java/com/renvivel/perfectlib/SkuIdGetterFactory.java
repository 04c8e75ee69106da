/*
 * Holds a map as an ApplyEffectCtrl.SkuIdGetter; create keeps the given map by reference, so later
 * changes to that map are visible through this object.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;

import java.util.Map;

public final class SkuIdGetterFactory implements ApplyEffectCtrl.SkuIdGetter {

    public final Map map;

    public SkuIdGetterFactory(Map map) {
        this.map = map;
    }

    public static ApplyEffectCtrl.SkuIdGetter create(Map map) {
        return new SkuIdGetterFactory(map);
    }
}
