/*
 * Stateless EntityKind with no members, shared through its static INSTANCE.
 */
package com.zendevia.channelconn.internal.entity;

public final class ModeratorEntity implements EntityKind {

    public static final ModeratorEntity INSTANCE = new ModeratorEntity();
}
