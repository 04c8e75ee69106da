/*
 * Supplies a fresh random UUID string on every invocation.
 */
package com.zendevia.datatracking

import java.util.UUID

internal object TrackingEventUuid: () -> String {
    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
