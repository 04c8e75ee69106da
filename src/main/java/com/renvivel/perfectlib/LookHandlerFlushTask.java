/*
 * Runnable that, when run, passes its stored list to LookHandler.removeLooksFromPrefs; the list is
 * held by reference.
 */
package com.renvivel.perfectlib;

import java.util.List;

public final class LookHandlerFlushTask implements Runnable {
  public final List items;

  public LookHandlerFlushTask(List items) {
    this.items = items;
  }

  public static Runnable create(List items) {
    return new LookHandlerFlushTask(items);
  }

  @Override
  public final void run() {
    LookHandler.removeLooksFromPrefs(items);
  }
}
