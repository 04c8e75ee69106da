/*
 * Splits the event bus into an observe-only view and a posting view that extends it, so holders of
 * the read-only type cannot post.
 */
package com.zendevia.bus

import kotlinx.coroutines.flow.SharedFlow

/** Events the SDK publishes to the host app (analytics), observable without posting rights. */
interface FwReadOnlyBus {
    val events: SharedFlow<Any>
}

/** The posting side of the SDK's event bus. */
interface FwBus : FwReadOnlyBus {
    fun post(event: Any)
}
