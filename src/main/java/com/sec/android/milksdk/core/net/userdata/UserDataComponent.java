/*
 * Event-bus component for user-data calls. It accepts UdbRequest events and also subscribes to
 * StartClientEvent. Work is handed to a UserDataVisitor built around the shared event processor,
 * and the visitor's visit overloads perform the insert, get, update and delete calls and the
 * server reconfiguration.
 */
package com.sec.android.milksdk.core.net.userdata;

import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.userdata.event.UdbRequest;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import com.sec.android.milksdk.core.net.EventBusComponent;
import com.sec.android.milksdk.core.net.EventBusVisitor;

import java.util.List;

public class UserDataComponent extends EventBusComponent<UdbRequest> {
    public UserDataComponent() {
        super(UserDataComponent.class.getName(), UdbRequest.class);
    }

    @Override
    protected EventBusVisitor getEventBusVisitor() {
        return new UserDataVisitor(mEventProcessor);
    }

    @Override
    protected void registerEvents(List<Class<? extends PlatformEvent2>> registerEventClasses) {
        // Without this registration the visitor's StartClientEvent handler would not be reached,
        // and the user-data API would keep its earlier server and port.
        registerEventClasses.add(StartClientEvent.class);
    }

    @Override
    protected Object getVisitObject(UdbRequest event) {
        // Returns the wrapped input rather than the request, matching the input types that
        // UserDataVisitor's visit methods accept.
        return event.getInput();
    }
}
