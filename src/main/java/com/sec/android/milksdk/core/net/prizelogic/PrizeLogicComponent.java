/*
 * Event bus component for PrizeBusRequest events: it names itself by class name, builds a
 * PrizeLogicVisitor over the shared event processor, and hands that visitor each request's
 * PrizeLogicInput rather than the request itself.
 */
package com.sec.android.milksdk.core.net.prizelogic;

import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;

import com.sec.android.milksdk.core.net.EventBusComponent;
import com.sec.android.milksdk.core.net.EventBusVisitor;

public class PrizeLogicComponent extends EventBusComponent<PrizeBusRequest> {

    public PrizeLogicComponent() {
        super(PrizeLogicComponent.class.getName(), PrizeBusRequest.class);
    }

    @Override
    protected EventBusVisitor getEventBusVisitor() {
        return new PrizeLogicVisitor(mEventProcessor);
    }

    @Override
    protected Object getVisitObject(PrizeBusRequest event) {
        return event.getInput();
    }
}
