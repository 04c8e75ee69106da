/*
 * Maps each List emitted upstream to the result of ProductMaskHelper.queryProductMasks, passing
 * the guid, queue and session config fixed at construction. The queue is the same object on every
 * call, so any change that method makes to it carries over to later emissions.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Queue;

public final class QueuedLookupFunction implements Function
{
    public final String guid;
    public final Queue queue;
    public final SkuResponses.SessionConfig config;

    public QueuedLookupFunction(String guid, Queue queue, SkuResponses.SessionConfig config)
    {
        this.guid = guid;
        this.queue = queue;
        this.config = config;
    }

    public static Function create(String guid, Queue queue, SkuResponses.SessionConfig config)
    {
        return new QueuedLookupFunction(guid, queue, config);
    }

    @Override
    public Object apply(Object obj) throws Exception
    {
        return ProductMaskHelper.queryProductMasks(this.guid, this.queue, this.config, (List) obj);
    }
}
