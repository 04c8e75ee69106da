/*
 * Maps each livestream state to a fixed lowercase string; the when has no else, so adding a state
 * fails compilation until a case is added.
 */
package com.zendevia.common.livestream

/** Broadcast state of a livestream. */
enum class LivestreamStatus { IDLE, ACTIVE, PAUSED, COMPLETED, REPLAY }

private const val IDLE_PAYLOAD_VALUE = "idle"

private const val ACTIVE_PAYLOAD_VALUE = "active"

private const val PAUSED_PAYLOAD_VALUE = "pause"

private const val COMPLETED_PAYLOAD_VALUE = "complete"

private const val REPLAY_PAYLOAD_VALUE = "replay"

/**
 * PAUSED gives pause and COMPLETED gives complete, so the strings are not plain lowercased enum
 * names.
 */
internal fun LivestreamStatus.toPayloadValue() : String {
    return when (this) {
        LivestreamStatus.ACTIVE -> ACTIVE_PAYLOAD_VALUE
        LivestreamStatus.COMPLETED -> COMPLETED_PAYLOAD_VALUE
        LivestreamStatus.IDLE -> IDLE_PAYLOAD_VALUE
        LivestreamStatus.PAUSED -> PAUSED_PAYLOAD_VALUE
        LivestreamStatus.REPLAY -> REPLAY_PAYLOAD_VALUE
    }
}
