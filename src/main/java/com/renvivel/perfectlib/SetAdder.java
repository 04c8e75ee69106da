/*
 * A stateless RxJava BiConsumer that adds a String to a HashSet, the form a collect step needs to
 * gather distinct strings. The set drops duplicates.
 */
package com.renvivel.perfectlib;

import java.util.HashSet;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SetAdder implements BiConsumer {
    public final void accept(Object object, Object object2) {
        ((HashSet)object).add((String)object2);
    }

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    public SetAdder() {
    }

    public static final SetAdder INSTANCE = new SetAdder();
}
