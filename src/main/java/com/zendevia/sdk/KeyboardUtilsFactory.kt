/*
 * Singleton factory that ignores its parameters and builds a new KeyboardUtils on every call.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.uikit.util.KeyboardUtils

internal object KeyboardUtilsFactory : (ParametersHolder) -> KeyboardUtils {
    override fun invoke(parametersHolder: ParametersHolder): KeyboardUtils = KeyboardUtils()
}
