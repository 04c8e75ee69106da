/*
 * Fills a table in the static initializer so that the slot at each constant's ordinal holds its
 * case number, VERBOSE 1 through ASSERT 6 in that order. Each store has its own NoSuchFieldError
 * guard, so a constant missing at run time leaves its slot at 0, matching no case, instead of
 * aborting class initialization.
 */
package com.zendevia.remotelogger.internal;

import com.zendevia.logger.LogLevel;

// Switch indices for LogLevel, indexed by ordinal.
public abstract class LogLevelMapping {
    public static final int[] $SwitchMap$com$firework$logger$LogLevel;

    static {
        int[] mapping = new int[LogLevel.values().length];
        try {
            mapping[LogLevel.VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LogLevel.ASSERT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$firework$logger$LogLevel = mapping;
    }
}
