/*
 * When a Void future succeeds, checks whether the download task was stopped. A pause or a
 * cancellation reports onPause to the task's request tracker, any other throwable is rethrown
 * through ExceptionWrapper.propagate, and the finally block reports onStart on every path.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import app.prefs.ExceptionWrapper;

public class TaskCallback implements FutureCallback<Void> {
   public DownloadTask task;

   public TaskCallback(DownloadTask task) {
      this.task = task;
   }

   public void onSuccess(Void result) {
      try {
         this.task.throwIfStopped();
      } catch (NetworkTask.PausedException e) {
         DownloadTask.getRequestTracker(this.task).onPause();
      } catch (NetworkTask.CancelledException e) {
         DownloadTask.getRequestTracker(this.task).onPause();
      } catch (Throwable e) {
         throw ExceptionWrapper.propagate(e);
      } finally {
         DownloadTask.getRequestTracker(this.task).onStart();
      }
   }

   /**
    * Failures report no tracker event.
    */
   public void onFailure(Throwable error) {
   }
}
