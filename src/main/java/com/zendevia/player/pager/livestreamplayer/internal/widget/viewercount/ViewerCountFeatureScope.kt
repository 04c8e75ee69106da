package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** A viewer count view's own scope, holding the viewer count modules. */
internal fun getViewerCountFeatureScope(): DiScope = scope(viewerCountFeatureScope)
