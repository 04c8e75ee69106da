/*
 * Installs CloseFeatureModule into the DiScope being initialised.
 */
package com.zendevia.player.common.widget.close

import com.zendevia.di.scope.DiScope

internal val CloseFeatureScopeInit: DiScope.() -> Unit = {
    module(CloseFeatureModule)
}
