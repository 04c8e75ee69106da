package com.renvivel.perfectlib;

import java.util.Queue;

/**
 * Enqueues the guid of each mask info row into the captured queue as the rows are visited.
 */
public final class QueueMapper implements CommonTypes.ConfigFunction {
    public final Queue queue;

    public QueueMapper(Queue queue) {
        this.queue = queue;
    }

    public static CommonTypes.ConfigFunction create(Queue queue) {
        return new QueueMapper(queue);
    }

    @Override public Object apply(Object cursor) {
        return MaskGuidCollector.enqueueGuid(queue, (SkuData.ProductMaskInfo) cursor);
    }
}
