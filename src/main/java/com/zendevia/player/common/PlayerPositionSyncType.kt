/*
 * The two ReSyncRequireOnClose cases share a parent, so callers test first whether a resync is
 * required, then whether it must run immediately.
 */
package com.zendevia.player.common

/**
 * Whether player positions must be restored after the player screen was closed and reopened, and
 * whether that restore is still pending.
 */
internal sealed interface PlayerPositionSyncType {
    object Regular : PlayerPositionSyncType

    sealed interface ReSyncRequireOnClose : PlayerPositionSyncType {
        object NeedsImmediateSync : ReSyncRequireOnClose
        object NoNeedImmediateSync : ReSyncRequireOnClose
    }
}
