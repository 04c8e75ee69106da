/*
 * The single place that builds AndroidEnvironmentInfoProvider from a Context and hides it behind
 * the interface.
 */
package com.zendevia.utility

import android.content.Context
import com.zendevia.utility.internal.AndroidEnvironmentInfoProvider

object EnvironmentInfoProviderFactory {
    fun create(context: Context): EnvironmentInfoProvider = AndroidEnvironmentInfoProvider(context)
}
