/*
 * Every callback has an empty body, so a task reporting to this listener sees no effect, and
 * errors passed to onError are dropped.
 */
package com.renvivel.common.network;

/**
 * TaskListener that ignores every event; TaskListener.NOOP stands in for a missing tracker.
 */
public final class NoOpTaskListener implements TaskListener {
   @Override
   public void onStart() {
   }

   @Override
   public void onComplete() {
   }

   @Override
   public void onError(Throwable error) {
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onPause() {
   }

   @Override
   public void onResume() {
   }
}
