/*
 * Toggle event carrying the one entity parsed from an enable_entity message payload.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class EnabledEntityEvent(val entity: LivestreamEntity) : ToggleEvent {
    override fun toString(): String = "Enabled(entity=$entity)"
}
