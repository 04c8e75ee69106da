/*
 * Connects a Flutter app to the mobile SDK on Android. onAttachedToEngine registers this instance
 * as the AdobeSdkApi handler, so Dart calls reach the override methods. Each async method replies
 * once through its callback with a Result: directly, on the main looper for the ECID and URL
 * variables, or through PropositionsCallback and UpdateCallback for offers. The activity and
 * application fields are set by the activity-binding methods and read by initAdobe and the
 * lifecycle callbacks. Because initAdobe uses application?.let, it skips Z_2.q if it runs before
 * onAttachedToActivity.
 */
package adobe.bridge

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adobe.marketing.mobile.X_2
import com.adobe.marketing.mobile.Y_2
import com.adobe.marketing.mobile.Z_2
import com.adobe.marketing.mobile.e_2
import com.adobe.marketing.mobile.edge.identity.d_2
import com.adobe.marketing.mobile.h_2
import com.adobe.marketing.mobile.l0_2
import com.adobe.marketing.mobile.optimize.c_2
import com.adobe.marketing.mobile.optimize.f_2
import com.adobe.marketing.mobile.q0_2
import com.adobe.marketing.mobile.t0_2
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import java.util.HashMap
import java.util.concurrent.ExecutionException
import kotlin.Unit
import unnamed.AdobeSdkApi

/**
 * The same instance serves as plugin, API handler and Application lifecycle listener, so
 * registering it with the Application routes activity events here.
 */
class AdobePlugin : FlutterPlugin, AdobeSdkApi, ActivityAware, ActivityLifecycleCallbacks {
    /**
     * Compared in onActivityStarted and onActivityPaused so that events from other activities in
     * the process are ignored; null while detached.
     */
    private var activity: Activity? = null
    /**
     * Used to register and unregister this object for lifecycle events and passed to Z_2.q in
     * initAdobe; null until onAttachedToActivity.
     */
    private var application: Application? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // After this, messages on the binary messenger for AdobeSdkApi are dispatched to this
        // instance.
        AdobeSdkApi.setUp(flutterPluginBinding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        application = null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun initAdobe(
        adobeConfigurationId: String,
        assuranceUrl: String,
        isAssuranceEnabled: Boolean,
        environment: String
    ) {
        Log.d(
            TAG,
            "initAdobe ID android 1 $adobeConfigurationId Assurance $assuranceUrl   Assurance Enabled  $isAssuranceEnabled"
        )

        // Skipped while application is null, for example when initAdobe is called before any
        // activity has been attached.
        application?.let { Z_2.q(it) }
        Z_2.t(t0_2.FLUTTER)
        // The comparison is exact and case-sensitive, so any other string, such as
        // "Environment.Dev" or "environment.prod", passes Y_2.DEBUG to Z_2.r.
        if (environment != "Environment.Prod") Z_2.r(Y_2.DEBUG)
        val configuration: MutableMap<String, Any> = HashMap()
        configuration["vendor"] = "com.vendor.example"
        q0_2.b(configuration)

        // These are handed to Z_2.n in this order, together with the lambda that calls
        // configureAdobe.
        val extensions = arrayListOf(
            com.adobe.marketing.mobile.d_2.a,
            h_2.a,
            d_2.a,
            X_2.a,
            l0_2.a,
            com.adobe.marketing.mobile.edge.consent.a_2.a,
            f_2.a,
            e_2.a
        )
        if (isAssuranceEnabled) {
            // This is the d_2 from com.adobe.marketing.mobile, not the imported edge.identity d_2
            // used by getUrlVariables and getExperienceCloudId; it runs before Z_2.n.
            com.adobe.marketing.mobile.d_2.b(assuranceUrl)
        }
        // The configuration id is applied once the extensions are registered
        Z_2.n(extensions) { configureAdobe(adobeConfigurationId, it) }
    }

    override fun registerDevice(guid: String, token: String, callback: (Result<Unit>) -> Unit) {
        // Only exceptions thrown synchronously by e_2.b become a failed Result; success is
        // reported as soon as the call returns.
        try {
            e_2.b(token, guid, null)
            Log.d(
                TAG,
                "registerDevice called successfully with guid - $guid fcmToken - $token"
            )
            callback(Result.success(Unit))
        } catch (e: Exception) {
            Log.d(TAG, "registerDevice exception - $e")
            callback(Result.failure(e))
        }
    }

    override fun getUrlVariables(callback: (Result<String>) -> Unit) {
        // The URL string arrives later through the lambda; handleUrlVariable posts it to the main
        // thread and turns null into "".
        d_2.e { url: String? -> handleUrlVariable(this, callback, url) }
    }

    override fun trackNotificationClick(
        mID: String,
        dID: String,
        callback: (Result<Unit>) -> Unit
    ) {
        try {
            // trackNotificationReceive builds the same two-key map but passes it to e_2.d instead
            // of e_2.c.
            val notificationMap: MutableMap<String, String> = HashMap()
            notificationMap["_mId"] = mID
            notificationMap["_dId"] = dID
            e_2.c(notificationMap)
            callback(Result.success(Unit))
        } catch (e: Exception) {
            Log.d(TAG, "trackNotificationClick exception - $e")
            callback(Result.failure(e))
        }
    }

    override fun trackNotificationReceive(
        mID: String,
        dID: String,
        callback: (Result<Unit>) -> Unit
    ) {
        try {
            val notificationMap: MutableMap<String, String> = HashMap()
            notificationMap["_mId"] = mID
            notificationMap["_dId"] = dID
            e_2.d(notificationMap)
            callback(Result.success(Unit))
        } catch (e: Exception) {
            Log.d(TAG, "trackNotificationReceive exception - $e")
            callback(Result.failure(e))
        }
    }

    override fun updatePropositions(
        decisionScopes: List<String>,
        callback: (Result<String>) -> Unit
    ) {
        // An empty list fails at once without calling f_2.e; for ["home", "cart"], two c_2 objects
        // are built in that order.
        if (decisionScopes.isEmpty()) {
            callback(Result.failure(Exception("Adobe decisionScopes are empty")))
            return
        }
        val scopes: MutableList<c_2> = mutableListOf()
        for (scope in decisionScopes) {
            scopes.add(c_2(scope))
        }
        // The reply comes later through UpdateCallback, which treats a null or empty result map as
        // failure.
        f_2.e(scopes, null, null, UpdateCallback(callback))
    }

    override fun getPropositions(
        decisionScopes: List<String>,
        callback: (Result<String>) -> Unit
    ) {
        if (decisionScopes.isEmpty()) {
            callback(Result.failure(Exception("Adobe decisionScopes are empty")))
            return
        }
        val scopes = decisionScopes.map { c_2(it) }
        // The raw scope strings go along because PropositionsCallback looks up each result by
        // building a new c_2 from the same string.
        f_2.d(scopes, PropositionsCallback(callback, decisionScopes))
    }

    override fun getExperienceCloudId(callback: (Result<String>) -> Unit) {
        // Same pattern as getUrlVariables: handleEcid posts the value to the main looper and turns
        // null into "".
        d_2.c { ecid: String? -> handleEcid(this, callback, ecid) }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        application = binding.activity.application
        // From here on, onActivityStarted and onActivityPaused are called for every activity of
        // the application.
        application?.registerActivityLifecycleCallbacks(this)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
        // Callbacks are unregistered here and registered again in
        // onReattachedToActivityForConfigChanges.
        application?.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Restores what onDetachedFromActivityForConfigChanges cleared, using the new activity
        // instance.
        activity = binding.activity
        application = binding.activity.application
        application?.registerActivityLifecycleCallbacks(this)
    }

    override fun onDetachedFromActivity() {
        // Only activity is cleared here, so lifecycle events still arrive but no longer match
        // this.activity.
        activity = null
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Z_2.m(null) runs only for the attached activity; the log line below runs for every
        // activity.
        if (activity == this.activity) Z_2.m(null)
        Log.d(TAG, "onActivityStarted called successfully")
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // Counterpart of onActivityStarted: Z_2.l runs only when the attached activity pauses.
        if (activity == this.activity) Z_2.l()
        Log.d(TAG, "onActivityPaused called successfully")
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {}

    companion object TagHolder {
        /**
         * Public so that PropositionsCallback and UpdateCallback log under the same tag.
         */
        val TAG: String = AdobePlugin::class.java.simpleName

        // Delivers the ECID to the callback on the UI thread
        private fun handleEcid(
            adobePlugin: AdobePlugin,
            callback: (Result<String>) -> Unit,
            ecid: String?
        ) {
            // The catch covers only creating the Handler and posting; an exception thrown by
            // callback inside the posted block is not caught here.
            try {
                // The block is posted to the main looper, so it runs even with no attached
                // activity.
                Handler(Looper.getMainLooper()).post {
                    Log.d(TAG, ">ECID: $ecid")
                    callback(Result.success(ecid ?: ""))
                }
            } catch (e: Exception) {
                Log.d(TAG, ">ECID Error: ${e.message}")
                callback(Result.failure(e))
            }
        }

        /**
         * Completion target of Z_2.n in initAdobe; the argument o is not read, and only the
         * configuration id is passed on to Z_2.d.
         */
        private fun configureAdobe(adobeConfigurationId: String, o: Any?) {
            Z_2.d(adobeConfigurationId)
            Log.d(TAG, "initAdobe ID android 2 $adobeConfigurationId")
        }

        // Delivers the URL variables to the callback on the UI thread
        private fun handleUrlVariable(
            adobePlugin: AdobePlugin,
            callback: (Result<String>) -> Unit,
            url: String?
        ) {
            // As in handleEcid, only the posting step is guarded; the callback runs later on the
            // main thread.
            try {
                Handler(Looper.getMainLooper()).post {
                    Log.d(
                        TAG,
                        ">UrlVariable : $url"
                    )
                    callback(Result.success(url ?: ""))
                }
            } catch (e: Exception) {
                Log.d(TAG, ">UrlVariable Error$e")
                callback(Result.failure(e))
            }
        }
    }
}
