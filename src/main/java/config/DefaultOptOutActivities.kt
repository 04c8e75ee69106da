package config

/**
 * Default set of the Activities which needs to be Opted Out for Activity Tracking.
 */
public val permissionActivityNames: Set<String> =
    setOf(
        "com.moengage.pushbase.internal.activity.PermissionActivity"
    )
