package com.zendevia.channelconn.internal.entity

/**
 * Enable/disable state change of entities: EnabledEntityEvent, DisabledEntityEvent, DisabledEntitiesEvent.
 */
internal sealed interface ToggleEvent
