package com.zendevia.player.common.widget.more

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** The one scope shared by every "more" button: the image loader and the view model factory. */
internal val moreViewScope: DiScope = scope(MoreViewScopeInit)
