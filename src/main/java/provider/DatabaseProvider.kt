/*
 * Builds a new HashCombiner for the given context and instance on every call; nothing is kept
 * between calls.
 */
package provider

import android.content.Context
import core.SdkInstance
import repository.HashCombiner

/**
 * Builds the SDK debugger's repository of an instance.
 */
internal object DatabaseProvider {
    fun createRepository(context: Context, sdkInstance: SdkInstance): HashCombiner =
        HashCombiner(context, sdkInstance)
}
