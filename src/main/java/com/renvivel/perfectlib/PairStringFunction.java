/*
 * Function fixing a boolean and a String at construction; apply casts its input to
 * android.util.Pair and returns ApplyEffectUtility.insertSkuToDb called with the flag, the text
 * and that pair, in that order.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairStringFunction implements Function {
    public final boolean flag;
    public final String text;

    public PairStringFunction(boolean z, String str) {
        this.flag = z;
        this.text = str;
    }

    public static Function create(boolean z, String str) {
        return new PairStringFunction(z, str);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return ApplyEffectUtility.insertSkuToDb(this.flag, this.text, (Pair) obj);
    }
}
