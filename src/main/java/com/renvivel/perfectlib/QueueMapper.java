/*
 * A Guava Function that passes each ProductMaskInfo to MaskGuidCollector.enqueueGuid, handing the
 * same captured Queue to every call.
 */
package com.renvivel.perfectlib;

import java.util.Queue;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class QueueMapper implements Function {
    public final Queue queue;

    public QueueMapper(Queue queue) {
        this.queue = queue;
    }

    public static Function create(Queue queue) {
        return new QueueMapper(queue);
    }

    @Override public Object apply(Object cursor) {
        return MaskGuidCollector.enqueueGuid(queue, (SkuData.ProductMaskInfo) cursor);
    }
}
