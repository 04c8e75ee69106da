/*
 * Stateless mapper shared as one instance that passes each emitted list to
 * ApplyEffectUtility.getFirstLookOptional and emits the result; a non-List input fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListMapFunction4 implements Function {

    public static final ListMapFunction4 instance = new ListMapFunction4();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object list) throws Exception {
        return ApplyEffectUtility.getFirstLookOptional((List) list);
    }
}
