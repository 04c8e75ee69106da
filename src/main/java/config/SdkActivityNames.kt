/*
 * Lists fixed, fully qualified activity class names that every OptOutActivitiesConfig adds to its
 * activityNames, whatever classes the caller passes.
 */
package config

internal object SdkActivityNames {
    val sdkActivityNames = setOf(
        "com.moengage.pushbase.activities.PushTracker",
        "com.moengage.pushbase.activities.SnoozeTracker",
        "com.moengage.integrationverifier.internal.IntegrationVerificationActivity",
        "com.moengage.pushbase.internal.activity.PermissionActivity",
        "com.moengage.inapp.internal.activity.MoEInAppActivity",
        "com.moengage.sdk.debugger.MoEDebuggerActivity"
    )
}
