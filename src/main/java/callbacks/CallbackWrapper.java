/*
 * Builds a java.lang.reflect.Proxy for one interface. Its handler answers Object's own methods
 * itself and forwards every other call to the callback by reflection.
 */
package callbacks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Hands the SDK's callers' callbacks on behind their interface: each call is forwarded to the
 * wrapped callback, so the SDK holds the wrapper and never the caller's own object. A null
 * callback is handed back as null.
 */
public final class CallbackWrapper {

    private CallbackWrapper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T wrap(Class<T> type, T callback) {
        if (callback == null) {
            return null;
        }
        InvocationHandler handler = (proxy, method, args) -> {
            // equals and hashCode use the proxy's identity, so two wrappers of the same callback
            // are unequal. The default branch, toString, names the wrapped callback.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "CallbackWrapper(" + callback + ")";
                }
            }
            try {
                return method.invoke(callback, args);
            } catch (InvocationTargetException e) {
                // Rethrows what the callback itself threw instead of the reflection wrapper. A
                // checked exception the interface does not declare reaches callers as
                // UndeclaredThrowableException.
                throw e.getCause();
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
