/*
 * Looks up the ToggleHub from the global DI scope under the empty qualifier with no parameters. It
 * throws IllegalStateException when none is bound, and otherwise calls its init from the
 * suspending caller.
 */
package com.zendevia.sdk

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.featuretoggle.ToggleHub

internal suspend inline fun initToggleHub() {
    val toggleHub = GlobalDiScope.provide(
        createKey("", ToggleHub::class.java),
        ParametersHolder(),
    ) as ToggleHub? ?: throw IllegalStateException("No value found for type ${ToggleHub::class.java}")
    toggleHub.init()
}
