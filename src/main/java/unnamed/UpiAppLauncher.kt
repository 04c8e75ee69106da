package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService

public class UpiAppLauncher {
  var currentActivity: Activity? = null
  fun resolveContext(context: Context): Context {
    return context
  }

  fun attachApplication(application: Application) {}
  fun onActivityCreated(savedInstanceState: Bundle?, activity: Activity) {
    currentActivity = activity
  }

  fun onActivityPaused() {}
  fun onActivityStopped() {}
  fun getMessagingServices(): List<FirebaseMessagingService> {
    return emptyList<FirebaseMessagingService>()
  }

  fun getUpiApps(): MutableMap<String, String> {
    var map = HashMap<String, String>()
    val packageManager = currentActivity!!.packageManager
    // MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents in the default
    // category.
    val apps: MutableList<ResolveInfo> = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), PackageManager.MATCH_DEFAULT_ONLY)
    Log.i("IndiaApp", "getUpiApps called 3 " + apps)
    for (app in apps) {
      val label = app.loadLabel(packageManager).toString()
        val packageName = app.activityInfo.packageName

        // The map is keyed by package, so an app with several matching activities keeps only the
        // last label.
        map[packageName] = label 
      
    }
    return map;
   }

  fun launchUpiApp(packageName: String, paymentUrl: String): Boolean {
    try {
                    // setPackage limits the intent to the chosen app, and the catch turns an
                    // exception from startActivity into false.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))
                    intent.setPackage(packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    currentActivity?.startActivity(intent)
        Log.i("IndiaApp", "Opening UPI app")
        Log.i("IndiaApp", "packageName:" + packageName)
        Log.i("IndiaApp", "paymentUrl:" + paymentUrl)
        return true
    } catch (e: Exception) {
         Log.i("IndiaApp", "Failed to open UPI app")
        return false
    }
  }

  companion object {
  }
}
