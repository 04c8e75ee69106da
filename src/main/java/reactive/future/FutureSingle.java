/*
 * Turns a Future into a one-value source: subscribing blocks the calling thread in Future.get,
 * bounded by timeout when unit is non-null, then hands the value to s.c or the failure to
 * observer.a.
 */
package reactive.future;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureSingle<T> extends Fi.b_2<T> {

    public Future<? extends T> future;

    public long timeout;

    public TimeUnit unit;

    public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public final void d(ej.a_2<? super T> observer) {
        Xi.b_2<T> s = new Xi.b_2<>(observer);
        observer.a(s);
        T v;
        try {
            TimeUnit unit = this.unit;
            if (unit != null) {
                v = future.get(timeout, unit);
            } else {
                v = future.get();
            }
        } catch (Throwable ex) {
            // Timeouts, interruption and execution failures all land here; they reach observer.a
            // unless s.get() returns 4.
            if (s.get() != 4) {
                observer.a(ex);
            }
            return;
        }
        // A null result is reported as an error instead of being delivered.
        if (v == null) {
            observer.a(new NullPointerException("The future returned null"));
            return;
        }
        s.c(v);
    }
}
