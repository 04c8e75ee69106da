/*
 * Shared stateless Guava Function, not a reactive one, that maps each LookData.LookColor through
 * VtoPattern.PatternMajor.extractId; its apply declares no checked exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class VtoPatternMapper implements Function {
    public static final VtoPatternMapper INSTANCE = new VtoPatternMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object lookColor) {
        return VtoPattern.PatternMajor.extractId((LookData.LookColor) lookColor);
    }
}
