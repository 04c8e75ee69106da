/*
 * Adapts the static PhotoMakeupInternal.onProductGuidsFound to an RxJava Consumer. Eight values
 * are fixed at construction: the handler, the paging values, the effect config, the cache
 * strategy, the apply callback, the session state and the listener. Each List that accept receives
 * is passed to that method along with them. Apart from these final fields the consumer holds no
 * state, so repeated accept calls reuse the same captured values.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ListConsumer implements Consumer
{
    /**
     * Passed as the first argument of the static onProductGuidsFound rather than used as the
     * receiver of an instance call.
     */
    public final PhotoMakeupInternal handler;
    /**
     * pageSize and pageIndex are stored exactly as given, and nothing here checks their range.
     */
    public final int pageSize;
    public final int pageIndex;
    public final EffectConfig effectConfig;
    public final DownloadCacheStrategy cacheStrategy;
    public final VtoApplier.ApplyCallback applyCallback;
    /**
     * Every accept call receives this same reference, so whoever else holds it shares it with this
     * consumer.
     */
    public final DownloadTaskCancelable sessionState;
    public final ProgressListener2 networkRequest;

    public ListConsumer(PhotoMakeupInternal handler,
                        int pageSize,
                        int pageIndex,
                        EffectConfig effectConfig,
                        DownloadCacheStrategy cacheStrategy,
                        VtoApplier.ApplyCallback applyCallback,
                        DownloadTaskCancelable sessionState,
                        ProgressListener2 networkRequest)
    {
        this.handler = handler;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.effectConfig = effectConfig;
        this.cacheStrategy = cacheStrategy;
        this.applyCallback = applyCallback;
        this.sessionState = sessionState;
        this.networkRequest = networkRequest;
    }

    /**
     * Static factory equivalent to the constructor; the new instance is returned typed as
     * Consumer.
     */
    public static Consumer create(PhotoMakeupInternal handler,
                                                int pageSize,
                                                int pageIndex,
                                                EffectConfig effectConfig,
                                                DownloadCacheStrategy cacheStrategy,
                                                VtoApplier.ApplyCallback applyCallback,
                                                DownloadTaskCancelable sessionState,
                                                ProgressListener2 networkRequest)
    {
        return new ListConsumer(handler,
                                pageSize,
                                pageIndex,
                                effectConfig,
                                cacheStrategy,
                                applyCallback,
                                sessionState,
                                networkRequest);
    }

    @Override
    public void accept(Object arg1) throws Exception
    {
        // The received value is cast to a raw List: null passes through as null, and a non-List
        // value throws ClassCastException before the call is made.
        PhotoMakeupInternal.onProductGuidsFound(handler,
                                                pageSize,
                                                pageIndex,
                                                effectConfig,
                                                cacheStrategy,
                                                applyCallback,
                                                sessionState,
                                                networkRequest,
                                                (List)arg1);
    }
}
