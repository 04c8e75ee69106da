/*
 * Event bus component that handles user profile requests. It hands each request's input to a
 * visitor that has one visit method per input type, and it also listens for the client start
 * event.
 */
package com.sec.android.milksdk.core.net.userprofile;

import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.userprofile.event.UpbRequest;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import com.sec.android.milksdk.core.net.EventBusComponent;
import com.sec.android.milksdk.core.net.EventBusVisitor;

import java.util.List;

public class UserProfileComponent extends EventBusComponent<UpbRequest> {

    public UserProfileComponent() {
        super(UserProfileComponent.class.getName(), UpbRequest.class);
    }

    @Override
    protected EventBusVisitor getEventBusVisitor() {
        return new UserProfileVisitor(mEventProcessor);
    }

    @Override
    protected void registerEvents(List<Class<? extends PlatformEvent2>> events) {
        events.add(StartClientEvent.class);
    }

    @Override
    protected Object getVisitObject(UpbRequest event) {
        // The visitor works on the input object, not on the request wrapper around it.
        return event.getInput();
    }

}
