/*
 * Stateless EntityKind without members, reached through the shared static INSTANCE field.
 */
package com.zendevia.channelconn.internal.entity;

public final class PlainEntity implements EntityKind {

    public static final PlainEntity INSTANCE = new PlainEntity();
}
