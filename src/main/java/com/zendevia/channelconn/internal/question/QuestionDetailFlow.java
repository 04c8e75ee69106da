/*
 * Adapts an upstream flow into a flow of LivestreamQuestion lists. Collecting wraps the caller's
 * collector and the data source in a ReplyInteractionsFilter and collects the upstream into it, so
 * every upstream item passes through that filter before anything reaches the caller.
 */
package com.zendevia.channelconn.internal.question;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.question.LivestreamQuestion;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuestionDetailFlow implements Flow<java.util.List<LivestreamQuestion>> {
    public final LivestreamQuestionDataSourceImpl interactor;
    public final Flow upstream;

    public QuestionDetailFlow(Flow channelConnectionFlow, LivestreamQuestionDataSourceImpl livestreamQuestionDataSourceImpl) {
        this.upstream = channelConnectionFlow;
        this.interactor = livestreamQuestionDataSourceImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A fresh filter is built on each collect, so two collectors share only the data source.
        Object collect = this.upstream.collect(new ReplyInteractionsFilter(flowCollector, this.interactor), continuation);
        // The suspension marker is handed back unchanged so the caller suspends too; any other
        // result means the upstream finished, reported as Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
