/*
 * Memberless marker interface implemented by ModeratorEntity, PlainEntity and SystemEntity.
 */
package com.zendevia.channelconn.internal.entity;

public interface EntityKind {
}
