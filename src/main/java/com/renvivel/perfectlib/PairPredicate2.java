/*
 * Stateless Guava predicate that accepts a Pair when MakeupCamInternal.hasSkuSetGuid returns true
 * for it.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.com.google.common.base.Predicate;


public final class PairPredicate2 implements Predicate {
    public static final PairPredicate2 INSTANCE = new PairPredicate2();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object obj) {
        // A non-Pair input fails with ClassCastException rather than returning false.
        return MakeupCamInternal.hasSkuSetGuid((Pair) obj);
    }
}
