package com.renvivel.perfectlib;

/**
 * Rx completion action that calls onComplete on the delete-looks callback; it is not invoked when
 * the stream ends with an error.
 */
public final class DeleteLooksCompleteAction implements RxFunctions.RxAction {
  public final LookHandler.DeleteLooksCallback callback;

  public DeleteLooksCompleteAction(LookHandler.DeleteLooksCallback deleteLooksCallback) {
    this.callback = deleteLooksCallback;
  }

  public static RxFunctions.RxAction create(LookHandler.DeleteLooksCallback deleteLooksCallback) {
    return new DeleteLooksCompleteAction(deleteLooksCallback);
  }

  @Override
  public final void run() {
    this.callback.onComplete();
  }
}
