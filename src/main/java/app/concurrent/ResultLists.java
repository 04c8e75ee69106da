package app.concurrent;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ResultLists {

    /**
     * Unwraps the list result of the given source.
     *
     * @param source the source to unwrap
     * @return the list held by the result of the source
     * @throws Exception when getting the result fails
     */
    public static <T> List<T> unwrapList(RxOperators.Flowable<T> source) throws Exception {
        // The cast is unchecked, so a result that does not hold a list fails with
        // ClassCastException here rather than at the call.
        return (List<T>) source.getResult().getValue();
    }

    /**
     * Returns one shared function instance for every element type.
     */
    public static <T> Function<? super RxOperators.Flowable<T>, List<T>> listMapper() {
        return ResultListFunction.getInstance();
    }

}
