/*
 * Implements ApplyEffectCtrl.SkuIdGetter. It keeps the Map given at construction by reference in
 * the public skuIdMap field.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;

import java.util.Map;

public class SkuIdMapGetter implements ApplyEffectCtrl.SkuIdGetter {
    public Map skuIdMap;

    public SkuIdMapGetter(Map map) {
        this.skuIdMap = map;
    }
}
