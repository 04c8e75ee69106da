/*
 * Flow that adapts a ChannelConnectionFlow for an AnnouncementDataSource: collect wraps the
 * downstream collector in an AnnouncementEventMapper and collects the upstream through it, so each
 * upstream item reaches the mapper first.
 */
package com.zendevia.channelconn.internal.announcement;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class AnnouncementFlow implements Flow {
    public final AnnouncementDataSource this$0;
    public final Flow upstream;

    public AnnouncementFlow(ChannelConnectionFlow flow, AnnouncementDataSource announcementDataSource) {
        this.upstream = flow;
        this.this$0 = announcementDataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new AnnouncementEventMapper(flowCollector, this.this$0), continuation);
        // Returns COROUTINE_SUSPENDED untouched so suspension propagates; any other outcome is
        // reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
