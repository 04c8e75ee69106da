/*
 * Implements WatchVtoApplier.ApplyCallback with empty methods, so any bitmap or error given to it
 * is dropped.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/* No-op watch apply callback */
public class EmptyWatchApplyCallback implements WatchVtoApplier.ApplyCallback {
  @Override
  public void onSuccess(Bitmap bitmap) { }

  @Override
  public void onFailure(Throwable throwable) { }
}
