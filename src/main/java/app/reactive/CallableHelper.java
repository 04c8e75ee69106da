/*
 * Short-circuits subscription when the source is a Callable. The value is computed synchronously,
 * passed through the mapper, and the resulting single source is subscribed with the downstream
 * wrapped by ObserverAdapter. SingleFlatMapMaybe calls this before falling back to a full upstream
 * subscription.
 */
package app.reactive;

import RxOperators.ErrorResult;
import RxOperators.ResultCallback;
import disposables.EmptyHelper;
import validation.ObjectHelper;
import adapters.ObserverAdapter;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class CallableHelper {

    // subscribes directly when the source is a Callable; returns false otherwise
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryAsSingle(Object source, Function<? super T, ? extends ErrorResult<? extends R>> mapper, ResultCallback<? super R> observer) {
        if (source instanceof Callable) {
            ErrorResult<? extends R> ms;
            try {
                T t = ((Callable<T>) source).call();

                // A null from call() counts as an empty source, so the mapper is skipped and the
                // observer only completes.
                if (t != null) {
                    ms = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null SingleSource");
                } else {
                    ms = null;
                }
            } catch (Throwable ex) {
                // Failures from call(), from the mapper, or a null mapper result reach the
                // observer as onError, and true is still returned because the source was handled
                // here.
                EmptyHelper.error(ex, observer);
                return true;
            }

            if (ms == null) {
                EmptyHelper.complete(observer);
            } else {
                ms.subscribe(ObserverAdapter.create(observer));
            }
            return true;
        }
        return false;
    }
}
