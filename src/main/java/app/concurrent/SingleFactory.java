/*
 * Builds a SingleDoOnEvents from ProductMaskService's scheduler (fetched twice), its action and
 * the shared logging error consumer.
 */
package app.concurrent;

import app.functions.ProductMaskService;

public final class SingleFactory {

    public static <T> RxSingleOperators.SingleDoOnEvents<T> newSingle() {
        return new RxSingleOperators.SingleDoOnEvents<>(ProductMaskService.getScheduler(), ErrorHandlers.errorConsumer, ProductMaskService.action, ProductMaskService.getScheduler());
    }

}
