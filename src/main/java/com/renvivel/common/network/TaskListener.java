/*
 * Callbacks for a task's start, completion, error, cancel, pause and resume, with a shared NOOP
 * instance.
 */
package com.renvivel.common.network;

public interface TaskListener {
   TaskListener NOOP = new NoOpTaskListener();

   void onStart();

   void onComplete();

   void onError(Throwable error);

   void onCancel();

   void onPause();

   void onResume();
}
