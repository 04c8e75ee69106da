package app.prefs;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import events.Exec;

/**
 * Callbacks registered by their interface; a dispatch calls every callback registered for that interface. Several
 * callers of one shared task each register their own callback here.
 */
public final class EventBus {

    /** Marks a callback interface that can be registered on the bus. */
    public interface Event {
    }

    private final Map<Class<?>, List<Object>> callbacks = new LinkedHashMap<>();

    public synchronized <T extends Event> void register(Class<T> type, T callback) {
        callbacks.computeIfAbsent(type, key -> new ArrayList<>()).add(type.cast(callback));
    }

    /** Drops every callback registered for the interface. */
    public synchronized void unregister(Class<? extends Event> type) {
        callbacks.remove(type);
    }

    public <T extends Event> void dispatch(Class<T> type, Consumer<T> call, Exec exec) {
        final List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(callbacks.getOrDefault(type, new ArrayList<>()));
        }
        for (Object target : targets) {
            try {
                call.accept(type.cast(target));
            } catch (Exception e) {
                throw ExceptionWrapper.wrap(e);
            }
        }
    }
}
