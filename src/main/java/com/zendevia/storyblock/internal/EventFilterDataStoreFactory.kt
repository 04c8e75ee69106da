/*
 * Factory lambda that ignores its parameters and returns a new EventFilterDataStore on each call.
 */
package com.zendevia.storyblock.internal

import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.common.ParametersHolder

internal val EventFilterDataStoreFactory = { _: ParametersHolder ->
    EventFilterDataStore()
}
