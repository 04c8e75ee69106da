package sdk.state

import android.content.Context
import core.internal.CardsSdkHelper
import core.internal.CoreFacade
import core.internal.InstanceActions
import core.internal.SdkInstanceManager
import logger.Logger2

/**
 * Starts the SDK for the specified instance ID.
 * Uses [InstanceActions.start] to initiate SDK functionality.
 *
 * @param context The [Context] used for initialization and operations.
 * @param instanceId The identifier of the SDK instance to start.
 */
fun startSdk(context: Context, instanceId: String) {
    // An unknown instanceId makes this a silent no-op; the caller gets no signal that nothing was
    // started.
    val instance = SdkInstanceManager.getInstance(instanceId) ?: return
    InstanceActions(instance).start(context)
}

/**
 * Stops the SDK for the specified instance ID.
 * Uses [InstanceActions.stop] to halt SDK functionality.
 *
 * @param context The [Context] used for the operation.
 * @param instanceId The identifier of the SDK instance to stop.
 */
fun stopSdk(context: Context, instanceId: String) {
    // Same silent return as startSdk when no instance matches the ID.
    val instance = SdkInstanceManager.getInstance(instanceId) ?: return
    InstanceActions(instance).stop(context)
}

/**
 * Resets the SDK for the specified instance ID.
 * Uses [InstanceActions.reset] to restore SDK to its initial state.
 *
 * @param context The [Context] used for the operation.
 * @param instanceId The identifier of the SDK instance to reset.
 */
fun resetSdk(context: Context, instanceId: String) {
    // Same silent return as startSdk when no instance matches the ID.
    val instance = SdkInstanceManager.getInstance(instanceId) ?: return
    InstanceActions(instance).reset(context)
}

/**
 * Disables the SDK for the given instance ID.
 * Delegates to [CardsSdkHelper.setEnabled] to update SDK's enabled state.
 *
 * @param context    The context for SDK operations.
 * @param instanceId The unique identifier of the SDK instance to be disabled.
 */
fun setSdkDisabled(context: Context, instanceId: String?) {
    // Unlike the InstanceActions-based functions, a null instanceId is accepted here and resolves
    // through getInstanceOrDefault. The function returns only when even that lookup yields
    // nothing.
    val instance =
        SdkInstanceManager.getInstanceOrDefault(instanceId) ?: return
    CardsSdkHelper.setEnabled(context, instance, false)
}

/**
 * Disables the SDK for the specified instance ID.
 * Uses [InstanceActions.disable] to deactivate the SDK.
 *
 * @param context The [Context] used for the operation.
 * @param instanceId The identifier of the SDK instance to disable.
 */
fun disableSdk(context: Context, instanceId: String) {
    // Only disableSdk and enableSdk catch exceptions. In the other helpers, an exception from the
    // lookup or the action reaches the caller.
    try {
        val instance = SdkInstanceManager.getInstance(instanceId) ?: return
        InstanceActions(instance).disable(context)
    } catch (t: Exception) {
        // The exception is logged and swallowed, so the caller cannot tell a failed disable from a
        // successful one.
        Logger2.log(
            1,
            t
        ) { "Core_MoESdkStateHelper disableSdk() : " }
    }
}

/**
 * Pauses data tracking for the specified instance ID.
 * Uses [InstanceActions.pause] to stop tracking without disabling the SDK.
 *
 * @param context The [Context] used for the operation.
 * @param instanceId The identifier of the SDK instance to pause tracking for.
 */
fun pauseTracking(context: Context, instanceId: String) {
    val instance = SdkInstanceManager.getInstance(instanceId) ?: return
    InstanceActions(instance).pause(context)
}

/**
 * Resumes data tracking for the specified instance ID.
 * Uses [InstanceActions.resume] to allow tracking to continue.
 *
 * @param context The [Context] used for the operation.
 * @param instanceId The identifier of the SDK instance to resume tracking for.
 */
fun resumeTracking(context: Context, instanceId: String) {
    val instance = SdkInstanceManager.getInstance(instanceId) ?: return
    InstanceActions(instance).resume(context)
}

/**
 * Clears all data for the SDK instance with the specified ID.
 * Uses [InstanceActions.clearData] to remove all stored SDK data.
 *
 * @param context The [Context] used for the clearing operation.
 * @param instanceId The identifier of the SDK instance to clear data for.
 */
fun clearSdkData(context: Context, instanceId: String) {
    val instance = SdkInstanceManager.getInstance(instanceId) ?: return
    InstanceActions(instance).clearData(context)
}

/**
 * Enables the SDK for the given instanceId.
 * Delegates to [CardsSdkHelper.setEnabled] to update SDK state.
 *
 * @param context    The context for SDK operations.
 * @param instanceId The unique identifier of the SDK instance to enable.
 */
fun setSdkEnabled(context: Context, instanceId: String?) {
    // A null instanceId falls back to the default instance, matching setSdkDisabled. Only the flag
    // passed to setEnabled differs.
    val instance =
        SdkInstanceManager.getInstanceOrDefault(instanceId) ?: return
    CardsSdkHelper.setEnabled(context, instance, true)
}

/**
 * Enables the SDK for the specified instance ID.
 * Uses [InstanceActions.enable] to activate the SDK.
 *
 * @param context The [Context] used for the operation.
 * @param instanceId The identifier of the SDK instance to enable.
 */
fun enableSdk(context: Context, instanceId: String) {
    // The instance lookup sits inside the try, so a lookup failure is also swallowed and logged.
    try {
        val instance = SdkInstanceManager.getInstance(instanceId) ?: return
        InstanceActions(instance).enable(context)
    } catch (t: Exception) {
        Logger2.log(
            1,
            t
        ) { "Core_MoESdkStateHelper enableSdk() : " }
    }
}

/**
 * Checks if the SDK is currently active for the specified instance ID.
 * Reads the state of the core associated with the given [instanceId]
 * and returns whether it is enabled.
 *
 * @param instanceId The identifier of the SDK instance.
 * @return `true` if the SDK is active, `false` otherwise.
 */
fun isSdkActive(instanceId: String): Boolean {
    // An unknown instanceId reports inactive rather than throwing, so "not found" and "disabled"
    // look the same to callers.
    val instance = SdkInstanceManager.getInstance(instanceId) ?: return false
    return CoreFacade.getCore(instance)
        .getState().isEnabled()
}
