/*
 * Subscribes to a single-value source, maps its value to a Publisher, and relays that publisher's
 * items, completion and errors downstream. One FlatMapPublisherObserver serves both stages. It
 * first observes the source, then subscribes itself to the mapped publisher, and its
 * AtomicReference holds whichever stage's subscription is current, so dispose reaches the active
 * stage.
 */
package app.reactive;

import DataSources.DataSource2;
import RxOperators.ErrorResult;
import RxOperators.Flowable;
import RxOperators.Publisher;
import RxOperators.ResultCallback;
import RxOperators.SingleObserver;
import disposables.DisposableHelper;
import validation.ObjectHelper;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapPublisher<T, R> extends Flowable<R> {

    public ErrorResult<T> source;

    public Function<? super T, ? extends Publisher<? extends R>> mapper;

    public SingleFlatMapPublisher(ErrorResult<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(ResultCallback<? super R> observer) {
        FlatMapPublisherObserver<T, R> parent = new FlatMapPublisherObserver<>(observer, mapper);
        // The downstream receives its disposable before the source is subscribed, so it can cancel
        // even if the source emits synchronously.
        observer.onSubscribe(parent);
        source.subscribe(parent);
    }

    public static final class FlatMapPublisherObserver<T, R>
            extends AtomicReference<DataSource2>
            implements DataSource2, ResultCallback<R>, SingleObserver<T>
    {
        public ResultCallback<? super R> downstream;

        public Function<? super T, ? extends Publisher<? extends R>> mapper;

        public FlatMapPublisherObserver(ResultCallback<? super R> downstream, Function<? super T, ? extends Publisher<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(DataSource2 d) {
            // Called once for the source and again for the publisher; each call stores the newer
            // subscription as the one dispose acts on.
            DisposableHelper.replace(this, d);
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
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            // Errors from the source and from the mapped publisher both arrive here and pass
            // straight through.
            downstream.onError(t);
        }

        @Override
        public final void onSuccess(T value) {
            Publisher<? extends R> p;

            try {
                // A mapper exception or null result is sent to onError and no publisher is
                // subscribed.
                p = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                downstream.onError(ex);
                return;
            }

            p.subscribe(this);
        }
    }
}
