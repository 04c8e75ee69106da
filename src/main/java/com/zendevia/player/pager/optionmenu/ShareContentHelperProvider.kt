/*
 * Creates a ShareContentHelper around the Activity resolved from the module; the ParametersHolder
 * it is given is ignored.
 */
package com.zendevia.player.pager.optionmenu

import android.app.Activity
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.ShareContentHelper

internal val ShareContentHelperProvider: DiModule.(ParametersHolder) -> ShareContentHelper = {
    val activity: Activity = provide(createKey("", Activity::class.java), ParametersHolder())
    ShareContentHelper(activity)
}
