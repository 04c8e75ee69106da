/*
 * Logs each Android activity lifecycle callback with the activity's simple class name and forwards
 * created, started, resumed, paused, stopped and destroyed events to the shared
 * ListenerRegistry.instance. Save-instance-state is only logged, never forwarded. The observer
 * receives events only after being registered with Application.registerActivityLifecycleCallbacks.
 */
package core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logger.Logger2

class GlobalActivityLifecycleObserver: Application.ActivityLifecycleCallbacks {
    /**
     * Prefixed to every log line so these messages can be filtered from other output.
     */
    private val tag = "Core_GlobalActivityLifecycleObserver"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger2.log { "$tag onActivityCreated(): ${activity::class.java.simpleName}" }
        // Logging runs before forwarding, so the log shows the event even if a registry listener
        // throws.
        ListenerRegistry.instance.onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger2.log { "$tag onActivityDestroyed(): ${activity::class.java.simpleName}" }
        ListenerRegistry.instance.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Logger2.log { "$tag onActivityPaused(): ${activity::class.java.simpleName}" }
        ListenerRegistry.instance.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Logger2.log { "$tag onActivityResumed(): ${activity::class.java.simpleName}" }
        ListenerRegistry.instance.onActivityResumed(activity)
    }

    /**
     * Registry listeners never see this event, so any saved-state handling must happen elsewhere.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger2.log { "$tag onActivitySaveInstanceState(): ${activity::class.java.simpleName}" }
    }

    override fun onActivityStarted(activity: Activity) {
        Logger2.log { "$tag onActivityStarted(): ${activity::class.java.simpleName}" }
        ListenerRegistry.instance.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        Logger2.log { "$tag onActivityStopped(): ${activity::class.java.simpleName}" }
        ListenerRegistry.instance.onActivityStopped(activity)
    }
}
