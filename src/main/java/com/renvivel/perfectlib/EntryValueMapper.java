package com.renvivel.perfectlib;

import java.util.Map;

/**
 * Projects a map entry to its value, discarding the key.
 */
public final class EntryValueMapper implements ResultFunctions.ConfigFunction {
    public final Object apply(Object object) {
        return ((Map.Entry)object).getValue();
    }

    public static ResultFunctions.ConfigFunction getInstance() {
        return INSTANCE;
    }

    public EntryValueMapper() {
    }

    public static final EntryValueMapper INSTANCE = new EntryValueMapper();
}
