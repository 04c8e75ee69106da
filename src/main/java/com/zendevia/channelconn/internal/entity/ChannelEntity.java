/*
 * Marker interface for channel entity types; it declares no methods.
 */
package com.zendevia.channelconn.internal.entity;

public interface ChannelEntity {
}
