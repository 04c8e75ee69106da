/*
 * Event bus component for promotion requests. It subscribes to promotion requests, prize and
 * Krypton responses, account and start-client events and two database lookup requests, and hands
 * each one to a PromotionVisitor bound to the shared event processor. During initialization it
 * first replays an account event that was posted earlier, so the visitor learns the login state
 * even if that event arrived before this component subscribed.
 */
package com.sec.android.milksdk.core.net.promotion;

import com.sec.android.milksdk.auth.r.AccountEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusCheckEligibilityPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusGetSubmissionStatusesGetResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRegisterPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusResubmitPostResponse;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAlreadyUsedRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetOrderBySkuRequest;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import com.sec.android.milksdk.core.net.EventBusComponent;
import com.sec.android.milksdk.core.net.EventBusVisitor;

import java.util.List;

public class PromotionComponent extends EventBusComponent<PromotionBusRequest>
{
    public PromotionComponent()
    {
        super(PromotionComponent.class.getName(), PromotionBusRequest.class);
    }

    @Override
    protected EventBusVisitor getEventBusVisitor()
    {
        // A new visitor is built around mEventProcessor on each call; the login and start-client
        // state it keeps is static, so that state carries over between instances.
        return new PromotionVisitor(mEventProcessor);
    }

    @Override
    public boolean onInitialize()
    {
        //Pick up an account event that was posted before
        //this component registered for those events
        AccountEvent guestAccountEvent = (AccountEvent) mEventProcessor.getEvent(
                AccountEvent.class);
        if (guestAccountEvent != null)
        {
            // The replay happens before super.onInitialize is called.
            handleEvent(guestAccountEvent);
        }
        return super.onInitialize();
    }

    @Override
    protected void registerEvents(List<Class<? extends PlatformEvent2>> mEventsMap)
    {
        super.registerEvents(mEventsMap);
        // Each class added here has a matching visit overload in PromotionVisitor.
        mEventsMap.add(PrizeBusCheckEligibilityPostResponse.class);
        mEventsMap.add(PrizeBusGetSubmissionStatusesGetResponse.class);
        mEventsMap.add(PrizeBusRegisterPostResponse.class);
        mEventsMap.add(PrizeBusResubmitPostResponse.class);
        mEventsMap.add(KryptonPromotionResponseEvent.class);
        mEventsMap.add(AccountEvent.class);
        mEventsMap.add(StartClientEvent.class);
        mEventsMap.add(PromotionGetAlreadyUsedRequest.class);
        mEventsMap.add(PromotionGetOrderBySkuRequest.class);
        super.registerEvents(mEventsMap);
    }

    @Override
    protected Object getVisitObject(PromotionBusRequest visitableRequest)
    {
        // Returns the request's input rather than the request itself, so visiting works on the
        // input; the visitor's overloads take input types such as PromotionSubmitInput to match.
        return visitableRequest.getInput();
    }
}
