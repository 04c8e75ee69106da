package com.zendevia.player.common.widget.close

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** The one scope shared by every close view, holding the close view model factory. */
internal val closeFeatureScope: DiScope = scope(CloseFeatureScopeInit)
