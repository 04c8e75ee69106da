/*
 * Receives each downloaded File and hands it to SkuHandler.processDownloadedFile, together with
 * the task progress, the two counters, the weight and the progress listener. The AtomicIntegers
 * are passed by reference, so every consumer built with the same counter objects gives
 * processDownloadedFile the same shared tally, even across threads.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuFileConsumer implements Consumer
{
   public final SkuDownloads.Task.DownloadProgress task;
   public final AtomicInteger done;
   public final AtomicInteger failed;
   /**
    * Fixed at construction and passed unchanged for every file.
    */
   public final double weight;
   public final ProgressListener2 progress;

   public SkuFileConsumer(SkuDownloads.Task.DownloadProgress task, AtomicInteger done, AtomicInteger failed, double weight, ProgressListener2 progress)
   {
      this.task = task;
      this.done = done;
      this.failed = failed;
      this.weight = weight;
      this.progress = progress;
   }

   public static Consumer create(SkuDownloads.Task.DownloadProgress task, AtomicInteger done, AtomicInteger failed, double weight, ProgressListener2 progress)
   {
      return new SkuFileConsumer(task, done, failed, weight, progress);
   }

   @Override
   public final void accept(Object value) throws Exception
   {
      // A value that is not a File throws ClassCastException before processDownloadedFile is
      // entered.
      SkuHandler.processDownloadedFile(this.task, this.done, this.failed, this.weight, this.progress, (File)value);
   }
}
