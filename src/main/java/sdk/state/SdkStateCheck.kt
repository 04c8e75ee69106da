package sdk.state

import status.SdkState

/**
 * Returns true if the sdk is disabled else false
 */
internal fun isSdkDisabled() = !SdkState.isEnabled()

/**
 * Returns true if the sdk is enabled else false
 */
internal fun isSdkEnabled() = SdkState.isEnabled()
