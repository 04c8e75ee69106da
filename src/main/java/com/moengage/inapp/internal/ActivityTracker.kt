/*
 * Holds the activity through a WeakReference, so this tracker doesn't keep it alive; once it is
 * collected, getCurrentActivity returns null.
 */
package com.moengage.inapp.internal

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity in the foreground, on which in-app actions run. */
object ActivityTracker {
    private var current = WeakReference<Activity>(null)

    @JvmStatic
    fun getCurrentActivity(): Activity? = current.get()

    @JvmStatic
    fun setCurrentActivity(activity: Activity?) {
        current = WeakReference(activity)
    }
}
