/*
 * Creates a ShareResourceProvider around the Activity resolved from the module; the
 * ParametersHolder it is given is ignored.
 */
package com.zendevia.player.pager.optionmenu

import android.app.Activity
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.share.ShareResourceProvider

internal val ShareResourceProviderFactory: DiModule.(ParametersHolder) -> ShareResourceProvider = {
    val activity: Activity = provide(createKey("", Activity::class.java), ParametersHolder())
    ShareResourceProvider(activity)
}
