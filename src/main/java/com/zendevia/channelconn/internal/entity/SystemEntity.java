/*
 * Memberless EntityKind whose shared object is the static INSTANCE field.
 */
package com.zendevia.channelconn.internal.entity;

public final class SystemEntity implements EntityKind {

    public static final SystemEntity INSTANCE = new SystemEntity();
}
