/*
 * Passes Android activity resume and destroy events to a set of listeners through one shared
 * instance. register attaches a single callback object to the Application on its first call, and
 * later calls do nothing. Listeners can be added before or after registering, and all of them
 * receive later events. Changes to the listener set and the copy taken for each event lock the
 * same provider monitor.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifecycleProvider {
  private val listeners = mutableSetOf<ActivityListener>()

  private var registered = false

  @Synchronized
  fun addListener(listener: ActivityListener) {
    listeners.add(listener)
  }

  @Synchronized
  fun register(app: Application) {
    if (registered.not()) {
      registered = true
      app.registerActivityLifecycleCallbacks(LifecycleCallbacks(this))
    }
  }

  @Synchronized
  fun removeListener(listener: ActivityListener) {
    listeners.remove(listener)
  }

  private class LifecycleCallbacks(private val provider: AppLifecycleProvider) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
      // The copy taken under the lock lets listeners add or remove themselves during dispatch; a
      // listener removed mid-loop still receives this event.
      for (listener in synchronized(provider) { provider.listeners.toList() }) {
        listener.onActivityResumed(activity)
      }
    }

    override fun onActivityDestroyed(activity: Activity) {
      for (listener in synchronized(provider) { provider.listeners.toList() }) {
        listener.onActivityDestroyed(activity)
      }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  }

  interface ActivityListener {
    fun onActivityDestroyed(activity: Activity)

    fun onActivityResumed(activity: Activity)
  }

  companion object {
    val instance: AppLifecycleProvider by lazy {
      return@lazy AppLifecycleProvider()
    }
  }
}
