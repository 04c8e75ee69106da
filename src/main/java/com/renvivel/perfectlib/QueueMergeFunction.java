/*
 * Mapping step that captures a key, a queue and a session config. Each incoming List is turned
 * into the result of ProductMaskHelper.createDbConsumer for those four values.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Queue;

public final class QueueMergeFunction implements Function
{

    public final SkuResponses.SessionConfig config;
    public final String key;
    public final Queue queue;

    public QueueMergeFunction(String key, Queue available, SkuResponses.SessionConfig sessionConfig)
    {
        this.key = key;
        this.queue = available;
        this.config = sessionConfig;
    }

    public static Function create(String key, Queue available, SkuResponses.SessionConfig sessionConfig)
    {
        return new QueueMergeFunction(key, available, sessionConfig);
    }

    @Override
    public Object apply(Object x) throws Exception
    {
        // The queue and config are held by reference, so changes other code makes to the queue
        // after construction are seen when apply runs.
        return ProductMaskHelper.createDbConsumer(key, queue, config, (List) x);
    }

}
