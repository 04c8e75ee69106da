/*
 * Contract for a cancellable network task that reports its progress as a double and delivers its
 * key and file either through a listenable future or through an Rx Observable, optionally with a
 * progress consumer and a scheduler.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;

public interface NetworkTask2 {
   ListenableFuture<Pair2.KeyFilePair> executeWithListener(ProgressListener2 listener);

   boolean cancel();

   boolean isCancelled();

   double getProgress();

   Observable<Pair2.KeyFilePair> start();

   Observable<Pair2.KeyFilePair> execute(Consumer<Pair2.KeyDoublePair> consumer);

   Observable<Pair2.KeyFilePair> executeWithScheduler(Consumer<Pair2.KeyDoublePair> consumer, Scheduler scheduler);
}
