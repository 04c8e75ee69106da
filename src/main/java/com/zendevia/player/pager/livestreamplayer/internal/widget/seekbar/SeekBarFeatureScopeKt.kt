package com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** A seek bar view's own scope, holding the seek bar view model factory. */
internal fun getSeekBarFeatureScope(): DiScope = scope(seekBarFeatureScope)
