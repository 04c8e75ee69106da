/*
 * Builds a new MoreOptionsViewHelper on each call without reading the supplied parameters.
 */
package com.zendevia.player.common.widget.more

import com.zendevia.di.common.ParametersHolder

internal object MoreOptionsViewHelperProvider : (ParametersHolder) -> MoreOptionsViewHelper {

    override fun invoke(paramsHolder: ParametersHolder): MoreOptionsViewHelper {
        return MoreOptionsViewHelper()
    }
}
