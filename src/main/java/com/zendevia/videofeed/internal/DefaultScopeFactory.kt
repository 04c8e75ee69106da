/*
 * Creates a new coroutine scope on the Default dispatcher with a SupervisorJob, so one failing
 * child does not cancel its siblings.
 */
package com.zendevia.videofeed.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object DefaultScopeFactory : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
