package app.concurrent;

import java.util.Objects;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SingleCallbacks {

    /**
     * Creates an observer that passes results to {@code onSuccess} and logs errors.
     *
     * @param onSuccess called with the result
     * @return the observer holding {@code onSuccess}
     * @throws NullPointerException when the given {@code onSuccess} is {@code null}
     * @see RxSingleOperators.SingleDoOnSuccess
     */
    public static <T> RxSingleOperators.SingleDoOnSuccess<T> singleFromConsumer(final Consumer<? super T> onSuccess) {
        // A null onSuccess fails here at construction, not later when a result arrives; errors are
        // only logged.
        return new RxSingleOperators.SingleDoOnSuccess<>(Objects.requireNonNull(onSuccess, "onSuccess can't be null"), ErrorHandlers.errorConsumer);
    }

}
