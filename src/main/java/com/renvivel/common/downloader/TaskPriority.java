/*
 * Two priority levels, each holding a fixed long value in its value field.
 */
package com.renvivel.common.downloader;

public enum TaskPriority {
    FOREGROUND(10000000000000000L),
    BACKGROUND(20000000000000000L);

    final long value;

    TaskPriority(long v) {
        value = v;
    }
}
