package com.zendevia.channelconn.internal.entity;

/**
 * Marker type with no members. Implementing it adds no behaviour.
 */
public sealed interface ChannelEntity permits HighlightedEntitiesEvent, HighlightedEntitiesResetEvent, HighlightedEntityEvent, LaunchedEntitiesEvent, LaunchedEntityEvent, UnHighlightedEntitiesEvent, UnHighlightedEntityEvent {
}
