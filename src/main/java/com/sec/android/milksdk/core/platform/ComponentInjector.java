/*
 * Keeps a map from type to object, filled at construction, and injects targets reflectively.
 * inject walks from the target's class up towards Object and stops at the first class whose
 * companion _MembersInjector has a static create method. It builds one Provider for each parameter
 * of create, keyed by the parameter's type argument, and lets that injector fill the target. A
 * type with no binding falls back to its static getInstance each time its provider is asked. The
 * inject* wrappers all take this same path.
 */
package com.sec.android.milksdk.core.platform;

import com.sec.android.milksdk.core.analytics.tracking.AnalyticsDelegate;
import com.sec.android.milksdk.core.analytics.tracking.AnalyticsRecorder;

import android.content.Context;

import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.util.AuthLogger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * The platform's injection graph, written by hand in place of the generated Dagger component.
 * It provides the app-wide objects (context, mediators, bus, logger) and fills a target through
 * the Dagger-style members injector next to its class (Target_MembersInjector, found for the
 * class or its nearest superclass that has one), giving each Provider&lt;T&gt; it asks for the
 * object bound to T.
 */
public class ComponentInjector {

    /**
     * Keys are exact classes, so a lookup by a subtype or an interface that was not put here
     * misses and goes to the getInstance fallback.
     */
    private final Map<Class<?>, Object> bindings = new ConcurrentHashMap<>();

    ComponentInjector(Context context) {
        bindings.put(Context.class, context);
        bindings.put(AuthMediator.class, AuthMediator.getInstance());
        bindings.put(AuthManager.class, AuthManager.getInstance());
        bindings.put(AuthLogger.class, AuthLogger.getInstance());
        // A new EventBus2 still reaches the shared bus, since every EventBus2 wraps
        // EventBus.getDefault().
        bindings.put(EventBus2.class, new EventBus2());
        bindings.put(AnalyticsDelegate.class, AnalyticsRecorder.getInstance().getDelegate());
    }

    /** The object bound to a type, or null. */
    public Object get(Class<?> type) {
        return bindings.get(type);
    }

    /**
     * Sets the field directly, so a later initialize keeps this context instead of its argument.
     */
    public static void injectMCtx(BaseManager instance, Context mCtx) {
        instance.mCtx = mCtx;
    }

    public void injectEcomComponent(Object target) {
        inject(target);
    }

    public void injectAsyncComponent(Object target) {
        inject(target);
    }

    public void injectTokenRequest(Object target) {
        inject(target);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void inject(Object target) {
        // Only the nearest class with an injector is used, and the return below ends the walk
        // there. When no class in the chain has one, the method does nothing.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            Method create = findCreate(type);
            if (create == null) {
                continue;
            }
            Type[] params = create.getGenericParameterTypes();
            Object[] providers = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                // Each create parameter must be a parameterized type such as Provider<T>. Its
                // first type argument, reduced to its raw class, is the key, so
                // Provider<List<String>> looks up List.class.
                Type bound = ((ParameterizedType) params[i]).getActualTypeArguments()[0];
                Class<?> raw = (Class<?>) (bound instanceof ParameterizedType ? ((ParameterizedType) bound).getRawType() : bound);
                // The binding is read once, when the provider is built. For an unbound type,
                // singleton() runs again on every get() of that provider.
                Object value = bindings.get(raw);
                providers[i] = (Provider<Object>) () -> value != null ? value : singleton(raw);
            }
            try {
                ((MembersInjector) create.invoke(null, providers)).injectMembers(target);
            } catch (ReflectiveOperationException e) {
                // Only reflective failures of create are wrapped here. An exception thrown by
                // injectMembers itself passes through unchanged.
                throw new IllegalStateException("Could not inject " + target.getClass().getName(), e);
            }
            return;
        }
    }

    /** A type with no binding is provided by its static getInstance(), when it has one; else null. */
    private static Object singleton(Class<?> type) {
        // getMethod finds only public methods. A missing, non-static or failing getInstance gives
        // null, so the provider hands out null rather than throwing.
        try {
            Method getInstance = type.getMethod("getInstance");
            return Modifier.isStatic(getInstance.getModifiers()) ? getInstance.invoke(null) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Method findCreate(Class<?> type) {
        try {
            // The injector is loaded and initialized with the target class's own loader. The first
            // public static method named create is taken, whatever its parameters.
            Class<?> injector = Class.forName(type.getName() + "_MembersInjector", true, type.getClassLoader());
            for (Method method : injector.getMethods()) {
                if (method.getName().equals("create") && Modifier.isStatic(method.getModifiers())) {
                    return method;
                }
            }
        } catch (ClassNotFoundException e) {
            // no injector for this class: try its superclass
        }
        return null;
    }
}
