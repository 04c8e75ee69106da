/*
 * Each call returns a new random UUID string; the class and method are open, so they can be
 * overridden.
 */
package com.zendevia.sessionmanager.internal

import java.util.UUID

/** Generates session ids. */
internal open class UUIDGenerator {
    open fun generate(): String = UUID.randomUUID().toString()
}
