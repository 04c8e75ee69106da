/*
 * Delays subscribing to a Publisher until a first stage, driven by scheduler.subscribe, completes.
 * A single SubscribeOnObserver handles both stages. Its first onComplete switches it to the
 * Publisher; the second onComplete is passed downstream. Items and errors from either stage go
 * straight downstream, and its AtomicReference holds the active stage's subscription for dispose.
 */
package app.reactive;

import DataSources.DataSource2;
import RxOperators.Flowable;
import RxOperators.MaybeObserver;
import RxOperators.Publisher;
import RxOperators.ResultCallback;
import RxOperators.Scheduler2;
import disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubscribeOn<R> extends Flowable<R> {

    public Publisher<? extends R> source;

    public Scheduler2 scheduler;

    public SingleSubscribeOn(Scheduler2 scheduler, Publisher<? extends R> source) {
        this.scheduler = scheduler;
        this.source = source;
    }

    @Override
    public final void subscribeActual(ResultCallback<? super R> upstream) {
        SubscribeOnObserver<R> parent = new SubscribeOnObserver<>(upstream, source);
        // The downstream gets its disposable before the scheduler stage starts, so it can cancel
        // while that stage is still pending.
        upstream.onSubscribe(parent);
        scheduler.subscribe(parent);
    }

    public static final class SubscribeOnObserver<R>
            extends AtomicReference<DataSource2>
            implements MaybeObserver, DataSource2, ResultCallback<R>
    {
        public Publisher<? extends R> source;
        public ResultCallback<? super R> downstream;

        public SubscribeOnObserver(ResultCallback<? super R> downstream, Publisher<? extends R> source) {
            this.source = source;
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(DataSource2 upstream) {
            // Stores the subscription of whichever stage is now running, so dispose cancels that
            // stage.
            DisposableHelper.replace(this, upstream);
        }

        @Override
        public final void onNext(R value) {
            downstream.onNext(value);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final void onComplete() {
            Publisher<? extends R> s = source;
            if (s == null) {
                downstream.onComplete();
            } else {
                // switch over to the next source once, then complete on its completion
                source = null;
                // The same observer subscribes again, so onNext, onError and dispose keep working
                // for the second stage.
                s.subscribe(this);
            }
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
