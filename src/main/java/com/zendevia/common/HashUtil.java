package com.zendevia.common;

import java.util.List;

public abstract class HashUtil {
    public static int combineHash(List<?> list, int addend, int multiplier) {
        // Example: a list hash of 5, with addend=1 and multiplier=31, gives 186. Overflow wraps silently.
        return (list.hashCode() + addend) * multiplier;
    }
}
