/*
 * Maps each upstream item to an ErrorResult and emits their results one at a time in upstream
 * order. Items wait in a growable queue. drain(), guarded by the AtomicInteger the main observer
 * extends, polls one item and subscribes its mapped source with the single reused InnerObserver.
 * It then waits until that observer's onSuccess or onError changes state before taking the next
 * item. Errors gather in a CompositeError and are reported according to errorMode: at once, at the
 * next item boundary, or once upstream is done and the queue is empty.
 */
package app.reactive;

import DataSources.DataSource2;
import RxOperators.ErrorResult;
import RxOperators.Flowable;
import RxOperators.ResultCallback;
import RxOperators.SingleObserver;
import disposables.DisposableHelper;
import validation.ObjectHelper;
import queueing.SimpleQueue;
import errors.CompositeError;
import errors.ErrorMode;
import errors.ExceptionHelper;
import plugins.RxJavaPlugins;
import queue.SpscGrowableArrayQueue;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapMaybe<T, R> extends Flowable<R> {

    public Flowable<T> source;

    public Function<? super T, ? extends ErrorResult<? extends R>> mapper;

    /**
     * Compared against ErrorMode.IMMEDIATE, BOUNDARY and END in drain and in both onError paths.
     */
    public int errorMode;

    /**
     * Used only as the initial capacity of the item queue.
     */
    public int prefetch;

    public SingleFlatMapMaybe(
            Flowable<T> source,
            Function<? super T, ? extends ErrorResult<? extends R>> mapper,
            int errorMode,
            int prefetch
    ) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    public final void subscribeActual(ResultCallback<? super R> downstream) {
        if (!CallableHelper.tryAsSingle(source, mapper, downstream)) {
            source.subscribe(new ConcatMapSingleMainObserver<>(downstream, mapper, prefetch, errorMode));
        }
    }

    public static final class ConcatMapSingleMainObserver<T, R>
            extends AtomicInteger
            implements DataSource2, ResultCallback<T>
    {
        public ResultCallback<? super R> downstream;

        public Function<? super T, ? extends ErrorResult<? extends R>> mapper;

        public final CompositeError errors;

        public final int errorMode;

        public InnerObserver<R> inner;

        public SimpleQueue<T> queue;

        public DataSource2 upstream;

        public volatile boolean cancelled;

        public volatile boolean done;

        /**
         * Success value handed from InnerObserver to drain; drain clears it after emitting so the
         * value is not held.
         */
        public R item;

        public volatile int state;

        public ConcatMapSingleMainObserver(
                ResultCallback<? super R> downstream,
                Function<? super T, ? extends ErrorResult<? extends R>> mapper,
                int prefetch,
                int errorMode
        ) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.errorMode = errorMode;
            errors = new CompositeError();
            inner = new InnerObserver<>(this);
            queue = new SpscGrowableArrayQueue<>(prefetch);
        }

        @Override
        public final void onSubscribe(DataSource2 d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        public final void drain() {
            // Work-in-progress guard: only the caller that moves the counter off 0 runs the loop;
            // concurrent callers just increment it, which forces one more pass.
            if (getAndIncrement() != 0) {
                return;
            }

            ResultCallback<? super R> actual = downstream;
            int em = errorMode;
            SimpleQueue<T> q = queue;
            AtomicReference<Throwable> e = errors;
            // Counts the drain requests this pass absorbs. Example: two calls arrive during the
            // first pass, the counter reaches 3, addAndGet(-1) gives 2 and the loop runs again,
            // then addAndGet(-2) gives 0 and it exits.
            int missed = 1;
            for (;;) {
                if (cancelled) {
                    q.clear();
                    item = null;
                } else {
                    // state: 0 = idle, 1 = waiting for the inner result, 2 = inner result available
                    int s = state;
                    // IMMEDIATE stops on any error even while an inner source is running; BOUNDARY
                    // waits until no inner is in flight (state 0); END defers errors to the
                    // done-and-empty check below.
                    if (e.get() != null && (em == ErrorMode.IMMEDIATE
                        || (em == ErrorMode.BOUNDARY && s == 0)))
                    {
                        q.clear();
                        item = null;
                        actual.onError(ExceptionHelper.terminate(e));
                        return;
                    }

                    if (s == 0) {
                        // done is read before polling; because onNext offers before onComplete
                        // sets done, seeing done with an empty queue means no item can still
                        // arrive.
                        boolean d = done;
                        T v = q.poll();
                        boolean empty = v == null;

                        if (d && empty) {
                            Throwable ex = ExceptionHelper.terminate(e);
                            if (ex == null) {
                                actual.onComplete();
                            } else {
                                actual.onError(ex);
                            }
                            return;
                        }

                        if (!empty) {

                            ErrorResult<? extends R> ms;

                            try {
                                // A mapper failure ends the sequence whatever the errorMode:
                                // upstream is cancelled and all gathered errors are reported
                                // together.
                                ms = ObjectHelper.requireNonNull(mapper.apply(v), "The mapper returned a null SingleSource");
                            } catch (Throwable exc) {
                                upstream.dispose();
                                q.clear();
                                ExceptionHelper.addThrowable(e, exc);
                                actual.onError(ExceptionHelper.terminate(e));
                                return;
                            }

                            // State is set before subscribing because the inner source may call
                            // onSuccess synchronously and set state 2; assigning 1 afterwards
                            // would lose that result.
                            state = 1;

                            ms.subscribe(inner);
                        }
                    } else if (s == 2) {
                        R v = item;
                        item = null;
                        actual.onNext(v);
                        state = 0;
                        // Skips the missed-counter step so that, right after emitting, the loop
                        // looks at the next queued item.
                        continue;
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public final void onNext(T value) {
            queue.offer(value);
            drain();
        }

        @Override
        public final boolean isDisposed() {
            return cancelled;
        }

        @Override
        public final void dispose() {
            cancelled = true;
            upstream.dispose();
            DisposableHelper.dispose(inner);
            // Clears only when no drain loop is running; otherwise that loop sees cancelled and
            // clears. The counter is left above 0, so later drain calls return at once.
            if (getAndIncrement() == 0) {
                queue.clear();
                item = null;
            }
        }

        @Override
        public final void onComplete() {
            done = true;
            drain();
        }

        @Override
        public final void onError(Throwable t) {
            // addThrowable returning false means the error container was already terminated, so
            // the late error goes to RxJavaPlugins instead of downstream.
            if (ExceptionHelper.addThrowable(errors, t)) {
                if (errorMode == ErrorMode.IMMEDIATE) {
                    DisposableHelper.dispose(inner);
                }
                done = true;
                drain();
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        /**
         * One instance is reused for every mapped source; the AtomicReference it extends holds the
         * current source's disposable.
         */
        public static final class InnerObserver<R> extends AtomicReference<DataSource2>
                implements SingleObserver<R>
        {

            public ConcatMapSingleMainObserver<?, R> parent;

            public InnerObserver(ConcatMapSingleMainObserver<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public final void onSubscribe(DataSource2 d) {
                DisposableHelper.replace(this, d);
            }

            @Override
            public final void onError(Throwable t) {
                ConcatMapSingleMainObserver<?, R> p = parent;
                if (ExceptionHelper.addThrowable(p.errors, t)) {
                    // Outside END mode an inner error stops upstream. Resetting state to 0 lets
                    // drain's boundary check report the error, or move on to the next item in END
                    // mode.
                    if (p.errorMode != ErrorMode.END) {
                        p.upstream.dispose();
                    }
                    p.state = 0;
                    p.drain();
                } else {
                    RxJavaPlugins.onError(t);
                }
            }

            @Override
            public final void onSuccess(R value) {
                ConcatMapSingleMainObserver<?, R> p = parent;
                // item is written before the volatile state, so drain, on reading state 2, also
                // sees the value.
                p.item = value;
                p.state = 2;
                p.drain();
            }
        }
    }
}
