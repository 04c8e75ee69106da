/*
 * A lazily created singleton: initialize must run before getInstance, getComponent or
 * getAppComponent, which throw IllegalStateException otherwise, and later initialize calls are
 * ignored. The instance owns one EventBus2, handed to every EventProcessor through register, and a
 * ComponentInjector that inject uses. It also owns a map from transaction id to request, so a
 * response can be paired with its request. The registry, current activity and main content id are
 * static, so they work before initialization.
 */
package com.sec.android.milksdk.core.platform;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform's process-wide state: the application context, the bus, the registry of managers
 * and listeners, and the injector that fills the fields managers are built with.
 */
public class ApplicationHolder {

    private static ApplicationHolder instance;
    private static final PlatformRegistry registry = new PlatformRegistry();
    /**
     * Held weakly so a finished activity can be collected; getCurrentActivity then returns null,
     * as it does before any activity is set.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static int mainContentId;

    private final Context context;
    private final EventBus2 eventBus = new EventBus2();
    private final ComponentInjector component;
    /**
     * A ConcurrentHashMap, so registering and claiming need no extra lock; each request stays here
     * until getRequest claims it.
     */
    private final Map<Long, BaseRequestEvent> requests = new ConcurrentHashMap<>();

    private ApplicationHolder(Context context) {
        this.context = context;
        this.component = new ComponentInjector(context);
    }

    /**
     * The application context is preferred so the holder never keeps the passed context, such as
     * an activity, alive; the passed context is used only when getApplicationContext returns null.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new ApplicationHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /**
     * Same as initialize, including ignoring repeat calls.
     */
    public static void init(Context context) {
        initialize(context);
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * Synchronized on the same lock as initialize, so a caller never sees a partly set instance.
     */
    public static synchronized ApplicationHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ApplicationHolder.initialize(Context) has not run");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public EventBus2 getEventBus() {
        return eventBus;
    }

    /** Hands the bus to a new event processor (its constructor calls this before subscribing). */
    public void register(EventProcessor processor) {
        processor.eventBus = eventBus;
    }

    /** Keeps a request by its transaction id until its response is matched to it. */
    public void registerRequest(BaseRequestEvent request) {
        // A later request with the same transaction id replaces the earlier one; a null id makes
        // ConcurrentHashMap throw NullPointerException.
        requests.put(request.getTransactionId(), request);
    }

    public BaseRequestEvent getRequest(Long transactionId) {
        // Uses remove, so each request is matched at most once; a repeat lookup, an unknown id or
        // null gives null.
        return transactionId == null ? null : requests.remove(transactionId);
    }

    public void inject(Object target) {
        component.inject(target);
    }

    /**
     * All three registry getters return the same PlatformRegistry, so managers and listeners share
     * one registry.
     */
    public static PlatformRegistry getRegistry() {
        return registry;
    }

    public static PlatformRegistry getManagerRegistry() {
        return registry;
    }

    public static PlatformRegistry getListenerRegistry() {
        return registry;
    }

    public static ComponentInjector getComponent() {
        return getInstance().component;
    }

    public static ComponentInjector getAppComponent() {
        return getInstance().component;
    }

    public static void setCurrentActivity(Activity activity) {
        // Passing null clears the current activity.
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setMainContentId(int id) {
        mainContentId = id;
    }

    public static int getMainContentId() {
        return mainContentId;
    }
}
