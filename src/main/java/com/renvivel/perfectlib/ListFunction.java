/*
 * Stateless singleton Rx mapping step that passes each emitted List to
 * ApplyEffectUtility.queryItemsByGuid and emits the result. Exceptions from the query surface as
 * stream errors.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListFunction implements Function {
    public static final ListFunction INSTANCE = new ListFunction();

    public ListFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ApplyEffectUtility.queryItemsByGuid((List) obj);
    }
}
