/*
 * Forwards adding and removing of PointerUpdate callbacks to the wrapped ActivityPlugin, passing
 * the activity, executor and callback through unchanged.
 */
package app.touch;

import android.app.Activity;

import androidx.annotation.NonNull;

import plugin.ActivityPlugin;
import callback.ResultCallback;
import pointer.PointerUpdate;

import java.util.concurrent.Executor;

public class TouchListenerRegistry {
    @NonNull
    public final ActivityPlugin listenerRegistry;

    public TouchListenerRegistry(@NonNull ActivityPlugin listenerRegistry) {
        this.listenerRegistry = listenerRegistry;
    }

    public void addListener(@NonNull Activity activity, @NonNull Executor executor, @NonNull ResultCallback<PointerUpdate> consumer) {
        this.listenerRegistry.addListener(activity, executor, consumer);
    }

    /**
     * Passes only the callback object, with no activity or executor.
     */
    public void removeListener(@NonNull ResultCallback<PointerUpdate> consumer) {
        this.listenerRegistry.removeListener(consumer);
    }
}
