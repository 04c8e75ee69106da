/*
 * Provider that ignores its parameters and always returns the activity it was constructed with.
 */
package com.zendevia.player.pager

import android.app.Activity
import com.zendevia.di.common.ParametersHolder

internal class StoryBlockActivityProviderLambda(private val activity: Activity) :
    (ParametersHolder) -> Activity {
    override fun invoke(it: ParametersHolder): Activity {
        return activity
    }
}
