/*
 * Holds one network transfer's key, target file and completion future, and turns that future plus
 * progress notifications into either a listenable future or an Rx stream for callers. Progress
 * reaches subscribers through ProgressListener2 objects kept in listeners and fanned out by
 * notifyProgress. Completion of the shared file future is relayed by the callback that
 * executeWithListener or executeWithScheduler attaches. cancel acts on that same future, so every
 * caller watching it sees the cancellation. Subclasses supply getProgress.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.io.reactivex.processors.ReplayProcessor;
import com.renvivel.thirdparty.io.reactivex.processors.FlowableProcessor;
import com.renvivel.thirdparty.io.reactivex.Flowable;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public abstract class NetworkOperation implements NetworkTask2 {
   public final DownloadTask.DownloadKey key;
   public final File file;
   /**
    * Shared by every execute call, and each call hangs its own callback on it.
    */
   public final SettableFuture<File> future = SettableFuture.create();
   /**
    * Copy-on-write, so notifyProgress iterates a snapshot and a listener added during a
    * notification doesn't disturb the loop.
    */
   public final Collection<ProgressListener2> listeners = new CopyOnWriteArrayList<>();

   public NetworkOperation(DownloadTask.DownloadKey key, File file) {
      this.key = key;
      this.file = file;
   }

   public final DownloadTask.DownloadKey getKey() {
      return this.key;
   }

   public final File getFile() {
      return this.file;
   }

   public final SettableFuture<File> getFuture() {
      return this.future;
   }

   public void notifyProgress(double progress) {
      Iterator<ProgressListener2> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ProgressListener2 listener = iterator.next();
         listener.onProgress(progress);
      }

   }

   public final void addListener(ProgressListener2 listener) {
      Collection<ProgressListener2> target = this.listeners;
      if(listener == null) {
         throw new NullPointerException();
      } else {
         target.add(listener);
      }
   }

   /**
    * A null listener is skipped rather than rejected. The returned future is separate from the
    * file future and is handed to RequestCallback along with it; directExecutor runs that callback
    * on the thread that completes the file future.
    */
   public ListenableFuture<Pair2.KeyFilePair> executeWithListener(ProgressListener2 listener) {
      if(listener != null) {
         this.addListener(listener);
      }

      SettableFuture<File> fileFuture = this.getFuture();
      SettableFuture<Pair2.KeyFilePair> resultFuture = SettableFuture.create();
      Futures.addCallback(fileFuture, new RequestCallback(this, resultFuture, fileFuture), MoreExecutors.directExecutor());
      return resultFuture;
   }

   public boolean cancel() {
      // Passing false means a running transfer isn't interrupted. Returns false if the future
      // already finished or was already cancelled.
      return this.future.cancel(false);
   }

   public Observable<Pair2.KeyFilePair> start() {
      return this.executeWithScheduler((Consumer)null, (Scheduler)null);
   }

   public Observable<Pair2.KeyFilePair> execute(Consumer<Pair2.KeyDoublePair> consumer) {
      return this.executeWithScheduler(consumer, (Scheduler)null);
   }

   public boolean isCancelled() {
      return this.future.isCancelled();
   }

   public Observable<Pair2.KeyFilePair> executeWithScheduler(final Consumer<Pair2.KeyDoublePair> consumer, Scheduler scheduler) {
      Object progressConsumer = consumer;
      if(consumer == null) {
         progressConsumer = new NetworkOperation.NoOpConsumer();
      }

      // Keeps only the latest item, so a late subscriber still receives the most recent progress.
      // toSerialized lets the listener and the future callback emit from different threads without
      // overlapping.
      FlowableProcessor emitter = ReplayProcessor.createWithSize(1).toSerialized();
      // Each call registers one more listener, and none are removed here.
      this.addListener(new ProgressListener3(emitter, this));
      SettableFuture<File> fileFuture = this.getFuture();
      Futures.addCallback(fileFuture, new DownloadFutureCallback(emitter, this, fileFuture), MoreExecutors.directExecutor());
      // Pushes the current progress right away, so the stream has a first item even if no further
      // progress arrives.
      this.notifyProgress(this.getProgress());
      Flowable progress = emitter.observeOn(Schedulers.computation());
      Flowable observed = progress;
      if(scheduler != null) {
         observed = progress.observeOn(scheduler);
      }

      // Every item is mapped, shown to the progress consumer, filtered and mapped again.
      // lastOrError keeps only the final item that passes, so the Observable yields one result, or
      // an error if the stream completes with none.
      return observed.map(new ResultWrapper()).doOnNext((Consumer)progressConsumer).filter(new CompletePredicate()).map(new ResultMapper()).lastOrError().toObservable();
   }

   public static final class NoOpConsumer implements Consumer {
      public NoOpConsumer() {
      }

      public final void accept(Object value) throws Exception {
      }
   }

   public static class ProgressInfo {
      public final DownloadTask.DownloadKey key;
      public final double progress;
      public final File file;

      public ProgressInfo(DownloadTask.DownloadKey key, double progress, File file) {
         this.key = key;
         this.progress = progress;
         this.file = file;
      }

      /**
       * Static accessors used by the ProgressEvent and Result constructors.
       */
      public static DownloadTask.DownloadKey getKey(ProgressInfo info) {
         return info.key;
      }

      public static File getFile(ProgressInfo info) {
         return info.file;
      }

      public static double getProgress(ProgressInfo info) {
         return info.progress;
      }
   }

   public static final class ProgressEvent extends Pair2.KeyDoublePair {
      public final NetworkOperation.ProgressInfo info;

      public ProgressEvent(NetworkOperation.ProgressInfo info) {
         // Pair2 rejects a null key, so an info with a null key throws NullPointerException here.
         super(NetworkOperation.ProgressInfo.getKey(info), NetworkOperation.ProgressInfo.getProgress(info));
         this.info = info;
      }

      public static NetworkOperation.ProgressInfo getInfo(ProgressEvent event) {
         return event.info;
      }
   }

   public static final class Result extends Pair2.KeyFilePair {
      /**
       * Also throws NullPointerException when the info's file is null, through Pair2's checks.
       */
      public Result(NetworkOperation.ProgressInfo info) {
         super(NetworkOperation.ProgressInfo.getKey(info), NetworkOperation.ProgressInfo.getFile(info));
      }

      public Result(DownloadTask.DownloadKey key, File file) {
         super(key, file);
      }
   }
}
