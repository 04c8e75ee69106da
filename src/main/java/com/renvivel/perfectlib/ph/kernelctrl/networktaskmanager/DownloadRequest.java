/*
 * Collects download settings onto a single MakeupDownloadTasks.Builder, and prepare turns them
 * into a NetworkTask2. Prepared then builds an Observable in call order. listener or
 * disableProgress must come first, because they start the task and create the Observable that map
 * and onError then wrap. start reduces that Observable to one value and exposes it as a Future.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTask2;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.Pair2;
import com.renvivel.perfectlib.Configuration;
import com.renvivel.perfectlib.DownloadCacheStrategy;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.Observable;
import com.renvivel.thirdparty.io.reactivex.Scheduler;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.Future;

/**
 * Fluent front of {@link MakeupDownloadTasks.Builder} for the download of one look: the settings, then
 * {@link #prepare()} builds and starts the task; the prepared request picks how progress is reported, maps the
 * downloaded (key, file) pair or an error, and {@link Prepared#start()} hands back the future of that result.
 */
public final class DownloadRequest {

    /**
     * Every setter writes into this one builder, so settings take effect only if made before
     * prepare.
     */
    private final MakeupDownloadTasks.Builder builder;

    private DownloadRequest(MakeupItem item) {
        this.builder = MakeupDownloadTasks.Builder.forMetadata(item);
    }

    public static DownloadRequest of(MakeupItem item) {
        return new DownloadRequest(item);
    }

    public DownloadRequest cacheStrategy(DownloadCacheStrategy cacheStrategy) {
        builder.setCacheStrategy(cacheStrategy);
        return this;
    }

    public DownloadRequest imageSource(Configuration.ImageSource imageSource) {
        builder.setImageSource(imageSource);
        return this;
    }

    public DownloadRequest cancelable(DownloadTaskCancelable cancelable) {
        builder.setQueue(cancelable);
        return this;
    }

    public DownloadRequest priority(NetworkTaskManager.Priority priority) {
        builder.setPriority(priority);
        return this;
    }

    public Prepared prepare() {
        // Each call builds a new task from the settings as they are now; two calls give two
        // independent tasks.
        return new Prepared(builder.build());
    }

    public static final class Prepared {
        private final NetworkTask2 task;
        /**
         * Null until listener or disableProgress runs, so one of them must be called before map,
         * onError or start.
         */
        private Observable result;

        Prepared(NetworkTask2 task) {
            this.task = task;
        }

        /** Progress goes to the consumer, on the scheduler when one is given. */
        public Prepared listener(Consumer<Pair2.KeyDoublePair> progress, Scheduler scheduler) {
            // Replaces any Observable built so far. Calling this or disableProgress after map or
            // onError discards those steps.
            result = task.executeWithScheduler(progress, scheduler);
            return this;
        }

        public Prepared disableProgress() {
            // Starts the task with no progress callback and, like listener, replaces any earlier
            // Observable.
            result = task.start();
            return this;
        }

        public Prepared map(Function mapper) {
            // Operators stack in call order, so an onError added after this map also catches
            // exceptions thrown by the mapper.
            result = result.map(mapper);
            return this;
        }

        /** The error is replaced by what the function returns for it. */
        public Prepared onError(Function errorMapper) {
            result = result.onErrorReturn(errorMapper);
            return this;
        }

        public Future start() {
            // singleOrError fails when the Observable emits no item or more than one, so the
            // Future completes with exactly one value or an error.
            return result.singleOrError().toFuture();
        }
    }
}
