/*
 * Subscribes to one request class plus any extra events a subclass adds, and sends each arriving
 * event to a visitor that is created lazily. A request of the registered class is first unwrapped
 * by getVisitObject; every other event goes to the visitor unchanged. The visitor is made in
 * onInitialize or, if an event arrives first, in handleEvent, whichever runs first. Signals are
 * neither registered nor handled.
 */
package com.sec.android.milksdk.core.net;

import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager that takes one request class from the bus and has its visitor visit the object that
 * getVisitObject picks from each request. Other events it registers (registerEvents(List)) are
 * visited as they are.
 */
public abstract class EventBusComponent<RequestType extends PlatformEvent2> extends BaseManager {

    private final Class<RequestType> mRequestClass;
    protected EventBusVisitor mVisitor;

    public EventBusComponent(String name, Class<RequestType> requestClass) {
        super(name);
        mRequestClass = requestClass;
    }

    protected abstract EventBusVisitor getEventBusVisitor();

    protected abstract Object getVisitObject(RequestType request);

    /** Adds further event classes to listen for. */
    protected void registerEvents(List<Class<? extends PlatformEvent2>> events) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();
        // The request class is always the first entry; subclass additions from
        // registerEvents(List) follow it.
        events.add(mRequestClass);
        registerEvents(events);
        return events;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        // No signals are registered, which matches the empty handleSignal.
        return null;
    }

    @Override
    public boolean onInitialize() {
        // The null check keeps a visitor that an early handleEvent already created instead of
        // replacing it.
        if (mVisitor == null) {
            mVisitor = getEventBusVisitor();
        }
        return true;
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        // an event can be replayed before onInitialize (PromotionComponent)
        if (mVisitor == null) {
            mVisitor = getEventBusVisitor();
        }
        // isInstance also accepts subclasses of the request class, and those are unwrapped through
        // getVisitObject as well.
        if (mRequestClass.isInstance(event)) {
            // The visitor's boolean result is ignored, so an object with no visit method is only
            // logged by the visitor.
            mVisitor.visit(getVisitObject(mRequestClass.cast(event)));
        } else {
            mVisitor.visit(event);
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }
}
