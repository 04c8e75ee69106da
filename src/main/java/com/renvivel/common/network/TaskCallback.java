package com.renvivel.common.network;

import future.Callback;
import app.prefs.ExceptionWrapper;

public class TaskCallback implements Callback<Void> {
   public DownloadTask task;

   public TaskCallback(DownloadTask task) {
      this.task = task;
   }

   /**
    * A paused or cancelled download is reported as onPause; any other failure is rethrown wrapped.
    * onStart runs in finally, so it fires after the outcome in every case.
    */
   public void onSuccess(Void result) {
      try {
         this.task.download();
      } catch (NetworkTask.PausedException e) {
         DownloadTask.getTracker(this.task).onPause();
      } catch (NetworkTask.CancelledException e) {
         DownloadTask.getTracker(this.task).onPause();
      } catch (Throwable e) {
         throw ExceptionWrapper.propagate(e);
      } finally {
         DownloadTask.getTracker(this.task).onStart();
      }
   }

   public void onFailure(Throwable error) {
   }
}
