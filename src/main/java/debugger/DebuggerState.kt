package debugger

import logdata.LogUploadState
import logger.LogUtils

/**
 * Whether a stored debugger state is on at [currentTime]: enabled, and its expiry ahead of that
 * time or -1 (no expiry), the rule of RemoteLogManager's debugger setup.
 */
internal fun LogUtils.isDebuggerActive(state: LogUploadState, currentTime: Long): Boolean =
    state.isLoggingEnabled && (state.expiryTime > currentTime || state.expiryTime == -1L)
