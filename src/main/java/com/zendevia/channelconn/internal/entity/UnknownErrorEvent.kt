/*
 * Result of sendInteraction when the send fails, keeping the failure's cause text.
 */
package com.zendevia.channelconn.internal.entity

data class UnknownErrorEvent(val cause: String) : EntityKind {
    override fun toString(): String = "UnknownError(cause=$cause)"
}
