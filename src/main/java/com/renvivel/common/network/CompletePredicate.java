/*
 * Keeps only progress pairs whose value equals exactly 1.0, so a stream can be narrowed to
 * finished entries.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;


public final class CompletePredicate implements Predicate<Pair2.KeyDoublePair> {
    @Override
    public final boolean test(Pair2.KeyDoublePair keyDoublePair) throws Exception {
        return keyDoublePair.getValue().doubleValue() == 1.0;
    }
}
