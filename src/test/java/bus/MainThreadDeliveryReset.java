/*
 * Runs as a Robolectric lifecycle plugin each time a test sets up its application state. It
 * reaches the default EventBus's main-thread poster by reflection, empties that poster's queue and
 * clears its active flag. When no default bus or no poster exists yet, it does nothing.
 */
package bus;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The platform's start of a process, as far as the app-wide event bus goes: the bus's main-thread delivery starts
 * idle, as in a new process. The tests of a run share one bus; an event an earlier test left queued for the main
 * thread (its looper was reset before it ran) would otherwise leave the delivery marked busy, and no later event
 * posted for the main thread would ever reach its subscribers.
 */
public class MainThreadDeliveryReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            Object bus = instance.get(null);
            // Reading the field instead of calling getDefault avoids creating a bus just to reset
            // it.
            if (bus == null) {
                return;
            }
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(bus);
            if (poster == null) {
                return;
            }
            // getDeclaredField on the runtime class finds these only if that class itself declares
            // them; otherwise the lookup throws, and the catch below turns that into an
            // IllegalStateException.
            Field queueField = poster.getClass().getDeclaredField("queue");
            queueField.setAccessible(true);
            Object queue = queueField.get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            // The drain and the flag reset happen under the poster's monitor, so code that
            // synchronizes on the same poster sees them as one step.
            synchronized (poster) {
                while (poll.invoke(queue) != null) {
                    // an earlier test's event: its subscribers are gone with that test
                }
                // With the flag false, the next main-thread post starts a new delivery instead of
                // treating one as already running.
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            // Any missing field or method fails test setup loudly, rather than leaving the bus
            // stuck.
            throw new IllegalStateException(e);
        }
    }
}
