package com.zendevia.common;

import java.util.List;

public abstract class HashUtil {
    public static int combineHash(List<?> list, int i, int i2) {
        // Example: a list hash of 5, with i=1 and i2=31, gives 186. Overflow wraps silently.
        return (list.hashCode() + i) * i2;
    }
}
