/*
 * Stateless singleton Rx mapping step that passes each emitted String to
 * ItemQueries.ListHelper.query and emits the result. A non-String item throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ItemQueries.ListHelper;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class StringFunction implements Function {
    public static final StringFunction INSTANCE = new StringFunction();

    public StringFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return ListHelper.query((String) obj);
    }
}
