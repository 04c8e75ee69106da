/*
 * Two checks under Robolectric. The first wraps the HomeWidgetPreferences shared preferences in
 * HomeWidgetGlanceDataStore, commits a key inside updateData and expects the first state of the
 * data flow to read it back through the same preferences. The second registers one fake UPI app
 * with the shadow package manager and hands an activity to the launcher from UpiAppHolder. It then
 * expects the launcher to list the app by package and label and to start it with the payment URI.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeWidgetAndUpiTest {
    @Test
    fun homeWidgetStateIsSavedAndReadBack() = runBlocking {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)
        val store = HomeWidgetGlanceDataStore(preferences)
        // The transform returns the state it was given; the change lives in the committed
        // preferences, not in a new state object.
        store.updateData { state -> state.preferences.edit().putString("deal_title", "Weekend deal").commit(); state }
        assertEquals("Weekend deal", store.data.first().preferences.getString("deal_title", null))
    }

    @Test
    fun upiAppsAreListedAndTheChosenOneIsStarted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val payApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "in.example.pay"
                name = "in.example.pay.PayActivity"
                applicationInfo = ApplicationInfo().apply { packageName = "in.example.pay" }
            }
            nonLocalizedLabel = "Example Pay"
            isDefault = true
        }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), payApp)
        val launcher = UpiAppHolder.instance.getLauncher()
        // The launcher gets its activity from this lifecycle callback, called by hand here with no
        // saved state, before any listing or launch.
        launcher.onActivityCreated(null, activity)

        assertEquals(mapOf("in.example.pay" to "Example Pay"), launcher.getUpiApps())
        assertTrue(launcher.launchUpiApp("in.example.pay", "upi://pay?pa=shop@bank&am=10.00"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("in.example.pay", started.`package`)
        assertEquals("upi://pay?pa=shop@bank&am=10.00", started.dataString)
    }
}
