/*
 * Function that turns an RxOperators.Flowable into its list result by way of
 * ResultLists.unwrapList. getInstance hands out one shared instance, cast to any element type.
 */
package app.concurrent;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ResultListFunction<T> implements Function<RxOperators.Flowable<T>, List<T>> {

    public static final ResultListFunction INSTANCE = new ResultListFunction<>();

    @SuppressWarnings("unchecked")
    public static <T> ResultListFunction<T> getInstance() {
        return INSTANCE;
    }

    @Override
    public final List<T> apply(RxOperators.Flowable<T> flowable) throws Exception {
        return ResultLists.unwrapList(flowable);
    }

}
