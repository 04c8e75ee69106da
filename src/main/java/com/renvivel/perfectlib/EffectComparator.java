/*
 * Provides one shared Comparator with no fields that sorting code can obtain through getInstance
 * instead of allocating a new one each time.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Effect;

import java.util.Comparator;

/**
 * Stateless Comparator for YMKPrimitiveData.Effect that delegates to
 * CacheCleaner.compareEffectsByOrder; other element types throw ClassCastException.
 */
public final class EffectComparator implements Comparator {

    /**
     * Built once during class initialization, which the JVM performs once per class loader, so
     * getInstance returns this same object on every call.
     */
    public static final EffectComparator instance;

    static {
        instance = new EffectComparator();
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return CacheCleaner.compareEffectsByOrder((YMKPrimitiveData.Effect) obj, (YMKPrimitiveData.Effect) obj2);
    }
}
