/*
 * Toggle event carrying the one entity parsed from a disable_entity message payload.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class DisabledEntityEvent(val entity: LivestreamEntity) : ToggleEvent {
    override fun toString(): String = "Disabled(entity=$entity)"
}
