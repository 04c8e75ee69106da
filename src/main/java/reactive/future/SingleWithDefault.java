/*
 * Reduces a source to one value: SingleWithDefaultObserver keeps the first item, fails on a
 * second, and on completion delivers that item or, if none came, defaultValue. Each call of d
 * subscribes a new observer, so no item or done state is shared between subscribers.
 */
package reactive.future;

import Fi.h_2;
import Fi.n_2;
import Fi.q_2;

import Xi.c_2;

import java.util.NoSuchElementException;

public final class SingleWithDefault<T> extends h_2<T> {

    public Fi.b_2<T> source;

    public T defaultValue;

    public SingleWithDefault(Fi.b_2<T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void d(q_2<? super T> observer) {

        this.source.c(new SingleWithDefaultObserver<T>(observer, this.defaultValue));
    }

    public static final class SingleWithDefaultObserver<T> implements n_2<T>, Ii.b_2 {

        public q_2<? super T> downstream;

        public ej.b_2 upstream;

        public T defaultItem;

        public T item;

        public boolean done;

        public SingleWithDefaultObserver(q_2<? super T> actual, T defaultItem) {
            this.downstream = actual;
            this.defaultItem = defaultItem;
        }

        @Override
        public final void a(ej.b_2 s) {
            if (c_2.b(this.upstream, s)) {
                this.upstream = s;

                downstream.a(this);

                s.a(Long.MAX_VALUE);
            }
        }

        @Override
        public final void a(T t) {
            // After a terminal signal, further items are dropped.
            if (done) {
                return;
            }
            // A second item ends the sequence: upstream.e() is called, upstream is marked
            // CANCELLED, and downstream gets an IllegalArgumentException.
            if (item != null) {
                done = true;

                upstream.e();
                upstream = c_2.CANCELLED;

                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }

            item = t;
        }

        @Override
        public final void a(Throwable t) {
            // An error after a terminal signal goes to bj.a_2.d, so downstream sees at most one
            // terminal signal.
            if (done) {
                bj.a_2.d(t);
                return;
            }

            done = true;
            upstream = c_2.CANCELLED;
            downstream.onError(t);
        }

        @Override
        public final void c() {
            if (done) {
                return;
            }

            done = true;
            upstream = c_2.CANCELLED;

            T v = item;
            item = null;

            // An empty source with default "x" succeeds with "x"; with a null default it fails
            // with NoSuchElementException.
            if (v == null) {
                v = defaultItem;
            }

            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public final boolean d() {
            // True once upstream has been set to CANCELLED by dispose, an error, completion or a
            // second item.
            return upstream == c_2.CANCELLED;
        }

        @Override
        public final void dispose() {
            upstream.e();
            upstream = (c_2.CANCELLED);
        }
    }
}
