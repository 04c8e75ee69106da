/*
 * Each invocation builds a new main-dispatcher scope where a failed child leaves its sibling jobs
 * running.
 */
package com.zendevia.videofeed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal val FwVideoFeedViewUiScope = {
    CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
