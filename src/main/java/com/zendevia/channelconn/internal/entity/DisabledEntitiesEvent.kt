/*
 * Reset-style toggle event listing every entity that a non-error phx_reply reports as disabled.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class DisabledEntitiesEvent(val disabledEntities: List<LivestreamEntity>) : ToggleEvent {
    override fun toString(): String = "ResetEvent(disabledEntities=$disabledEntities)"
}
