/*
 * Turns an upstream flow into a flow of LivestreamQuestionHighlightEvent. Collecting wraps the
 * caller's collector and the data source in a QuestionHighlightMapper and collects the upstream
 * into it, so every upstream item goes through that mapper before the caller sees anything.
 */
package com.zendevia.channelconn.internal.question;

import com.zendevia.channelconn.internal.entity.EntityMappingFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuestionEntityFlow implements Flow<LivestreamQuestionHighlightEvent> {
    public final LivestreamQuestionDataSourceImpl interactor;
    public final Flow upstream;

    public QuestionEntityFlow(Flow entityMappingFlow, LivestreamQuestionDataSourceImpl livestreamQuestionDataSourceImpl) {
        this.upstream = entityMappingFlow;
        this.interactor = livestreamQuestionDataSourceImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A fresh mapper is built on each collect, so two collectors share only the data source.
        Object collect = this.upstream.collect(new QuestionHighlightMapper(flowCollector, this.interactor), continuation);
        // The suspension marker is handed back unchanged so the caller suspends too; any other
        // result means the upstream finished, reported as Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
