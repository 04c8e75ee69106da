/*
 * The lifecycle observer calls the single instance. Resume and pause set and clear
 * ActivityTracker's current activity. Start and stop keep a count of started activities, and the
 * background callback fires when that count reaches zero.
 */
package core.lifecycle

import android.app.Activity
import com.moengage.inapp.internal.ActivityTracker
import modules.ModuleInitializer
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Follows the app's activities (fed by GlobalActivityLifecycleObserver) and calls the registered
 * modules back when the app goes to the background, i.e. when its last started activity stops.
 */
class ListenerRegistry private constructor() {
    private var startedActivities = 0

    fun onActivityCreated(activity: Activity) {}

    fun onActivityResumed(activity: Activity) = ActivityTracker.setCurrentActivity(activity)

    fun onActivityPaused(activity: Activity) = ActivityTracker.setCurrentActivity(null)

    fun onActivityDestroyed(activity: Activity) {}

    @Synchronized
    fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    fun onActivityStopped(activity: Activity) {
        val background = synchronized(this) {
            // maxOf keeps the count at zero when a stop arrives without a matching start. Without
            // it, the count would go to -1, and the next start would bring it back only to 0.
            startedActivities = maxOf(0, startedActivities - 1)
            startedActivities == 0
        }
        if (background) {
            // The modules are called after the lock is released, on the stopping thread. The
            // copy-on-write set lets addListener run during this loop and ignores a module added
            // twice.
            moduleInitializers.forEach { it.initialize(activity.applicationContext) }
        }
    }

    companion object {
        val instance = ListenerRegistry()
        private val moduleInitializers = CopyOnWriteArraySet<ModuleInitializer>()

        fun addListener(moduleInitializer: ModuleInitializer) {
            moduleInitializers.add(moduleInitializer)
        }
    }
}
