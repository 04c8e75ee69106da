/*
 * A stateless Guava Function that extracts the value of a Map.Entry, so a collection of entries
 * can be transformed into their values. getInstance returns the single shared INSTANCE.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class EntryValueMapper implements Function {
    public final Object apply(Object object) {
        return ((Map.Entry)object).getValue();
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public EntryValueMapper() {
    }

    public static final EntryValueMapper INSTANCE = new EntryValueMapper();
}
