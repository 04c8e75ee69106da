/*
 * Keeps a process-wide handle to the running provider and tracks activities through application
 * lifecycle callbacks. When the system creates the provider, onCreate stores it in the companion
 * and registers the callback object on the Application. After that, each resume updates
 * resumedActivity, and the first resume fills mainActivity. Other code reads both through
 * getInstance, which works only after onCreate has run. Every data method throws, so the provider
 * serves only as a startup hook.
 */
package com.torbedex.bridge

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.torbedex.bridge.models.weakProperty
import com.torbedex.bridge.utils.FWLogUtils

class FWInitializationProvider : ContentProvider() {

    companion object {
        /**
         * Set only in onCreate; because it is lateinit, calling getInstance before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sInstance: FWInitializationProvider
        fun getInstance(): FWInitializationProvider {
            return sInstance
        }
    }

    private var application: Application? = null

    var resumedActivity: Activity? by weakProperty()

    var mainActivity: Activity? by weakProperty()

    override fun onCreate(): Boolean {
        sInstance = this
        val context = context ?: throw Exception("Context cannot be null")

        // A null applicationContext casts to null here, so the callbacks are not registered and
        // only the warning is logged.
        application = context.applicationContext as Application?
        application?.registerActivityLifecycleCallbacks(lifecycleCallbacks) ?: FWLogUtils.logWarning {
            "Deferring initialization because `applicationContext` is null."
        }

        return true
    }

    /**
     * Property initializers run during construction, so this object already exists when onCreate
     * registers it.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            resumedActivity = activity
            if (mainActivity == null) {
                mainActivity = activity
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // Clearing only on a match stops a different activity's pause from wiping the one most
            // recently resumed.
            if (resumedActivity == activity) {
                resumedActivity = null
            }
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? =
        throw IllegalStateException("Not allowed.")

    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        throw IllegalStateException("Not allowed.")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw IllegalStateException("Not allowed.")

    override fun update(
        uri: Uri, values: ContentValues?,
        selection: String?, selectionArgs: Array<String>?
    ): Int =
        throw IllegalStateException("Not allowed.")

    override fun getType(uri: Uri): String? =
        throw IllegalStateException("Not allowed.")

}
