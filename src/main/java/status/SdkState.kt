/*
 * Process-wide switch, volatile so every thread sees changes at once.
 */
package status

/**
 * Whether the SDK is enabled for this app (on until it is disabled).
 */
object SdkState {
    @Volatile
    var enabled: Boolean = true

    fun isEnabled(): Boolean = enabled
}
