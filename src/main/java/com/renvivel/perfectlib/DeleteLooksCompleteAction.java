/*
 * Reactive completion Action bound to one DeleteLooksCallback: when the stream it is attached to
 * completes, run calls that callback's onComplete, and nothing happens before then.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class DeleteLooksCompleteAction implements Action {
  public final LookHandler.DeleteLooksCallback callback;

  public DeleteLooksCompleteAction(LookHandler.DeleteLooksCallback deleteLooksCallback) {
    this.callback = deleteLooksCallback;
  }

  public static Action create(LookHandler.DeleteLooksCallback deleteLooksCallback) {
    return new DeleteLooksCompleteAction(deleteLooksCallback);
  }

  @Override
  public final void run() {
    this.callback.onComplete();
  }
}
