/*
 * A RuntimeException whose stack trace is emptied at construction and whose cause is attached only
 * in debuggable builds, so release builds carry just the message.
 */
package com.renvivel.perfectlib.internal;

import app.common.AppContext;

public final class LightweightException extends RuntimeException {
  public LightweightException(String message) {
    super(message);
    clearStackTrace();
  }

  public LightweightException(String message, Throwable cause) {
    super(message);
    if (AppContext.isDebuggable()) initCause(cause);
    clearStackTrace();
  }

  public final void clearStackTrace() {
    try {
      // Any failure to clear the trace is ignored, so construction never throws from here.
      setStackTrace(new StackTraceElement[0]);
    }
    catch (Throwable ignore) {
    }
  }
}
