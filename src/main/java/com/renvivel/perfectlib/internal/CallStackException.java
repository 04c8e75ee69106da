/*
 * Checked exception with a fixed message; its stack trace is captured when the object is
 * constructed, so where it is created decides what it records.
 */
package com.renvivel.perfectlib.internal;

/**
 * Never thrown: created where a long job starts so that the trace logs of its later steps carry the call stack of
 * the caller that started it.
 */
public final class CallStackException extends Exception {
    public CallStackException() {
        super("call stack");
    }
}
